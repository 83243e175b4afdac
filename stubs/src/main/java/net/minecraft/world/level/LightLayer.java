// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

/** The two kinds of light: from the sky and from blocks. */
public enum LightLayer
{
    SKY,
    BLOCK
}
