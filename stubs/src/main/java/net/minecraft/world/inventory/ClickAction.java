// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.inventory;

/** Which mouse button a pickup click used. */
public enum ClickAction
{
    PRIMARY,
    SECONDARY
}
