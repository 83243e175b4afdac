// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.inventory;

/** The kinds of slot click. */
public enum ClickType
{
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL
}
