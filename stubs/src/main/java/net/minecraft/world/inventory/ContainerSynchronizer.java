// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

/**
 * Where a server menu sends what changed (the game sends these as packets to the player's
 * client, which applies them to its menu of the same id). Set by the client that opened it.
 */
public interface ContainerSynchronizer
{
    /** A slot's new stack (a copy). */
    void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack);

    /** A data slot's new value. */
    void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
