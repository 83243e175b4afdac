// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item;

/** How rare an item is; the game colours the name by it (colour left out here). */
public enum Rarity
{
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
