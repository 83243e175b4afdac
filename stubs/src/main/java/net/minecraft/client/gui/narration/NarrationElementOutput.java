// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.narration;

/** Collects what the narrator says about an element; nothing is narrated here. */
public interface NarrationElementOutput
{
}
