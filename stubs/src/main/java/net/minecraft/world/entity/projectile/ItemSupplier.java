// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

/** An entity drawn as an item. */
public interface ItemSupplier
{
    ItemStack m_7846_();
}
