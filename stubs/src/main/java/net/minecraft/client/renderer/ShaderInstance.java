// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer;

/** A shader program; plain. */
public class ShaderInstance
{
}
