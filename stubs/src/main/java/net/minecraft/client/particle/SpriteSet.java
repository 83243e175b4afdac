// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.particle;

/** The sprites of one particle type; there are no textures here. */
public interface SpriteSet
{
}
