// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

/** The tint of an item stack for one tint layer. */
@FunctionalInterface
public interface ItemColor
{
    /** getColor(stack, tintIndex) */
    int m_92671_(ItemStack stack, int tintIndex);
}
