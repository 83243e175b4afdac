// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer.culling;

/** The view frustum; everything counts as visible. */
public class Frustum
{
}
