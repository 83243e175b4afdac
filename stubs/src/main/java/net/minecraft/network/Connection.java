// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.network;

/** A network connection; the stand-in delivers packets directly, so this only stands for one. */
public class Connection
{
}
