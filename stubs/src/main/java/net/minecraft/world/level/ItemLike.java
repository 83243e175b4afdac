// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item (an item, a block). */
public interface ItemLike
{
    Item m_5456_();
}
