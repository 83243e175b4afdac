// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.screens;

/** A full-window overlay such as the loading screen. */
public abstract class Overlay
{
}
