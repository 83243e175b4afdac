// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block.state.properties;

/** The two halves of a bed. */
public enum BedPart
{
    HEAD,
    FOOT
}
