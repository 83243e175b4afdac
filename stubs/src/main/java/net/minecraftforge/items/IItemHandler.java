// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/** Forge's item storage: slots that take inserts and give extracts (optionally simulated). */
public interface IItemHandler
{
    int getSlots();

    /** The stack in the slot; callers must not change it. */
    ItemStack getStackInSlot(int slot);

    /** Returns what did not go in. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Returns what came out. */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
