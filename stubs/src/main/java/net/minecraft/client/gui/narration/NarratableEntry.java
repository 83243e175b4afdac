// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.narration;

/** An element the narrator can describe. */
public interface NarratableEntry
{
    /** updateNarration(output) */
    default void m_142291_(NarrationElementOutput output)
    {
    }
}
