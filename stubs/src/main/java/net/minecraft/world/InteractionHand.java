// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world;

/** The hand an action uses. */
public enum InteractionHand
{
    MAIN_HAND,
    OFF_HAND
}
