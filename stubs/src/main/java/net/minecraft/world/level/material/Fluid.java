// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

/** A fluid (water, lava) or no fluid (empty). */
public class Fluid
{
    private final boolean empty;
    private final FluidState source;

    public Fluid(boolean empty)
    {
        this.empty = empty;
        this.source = new FluidState(this, true);
    }

    /** The still (source) state of this fluid. */
    public FluidState m_76145_() { return source; }

    public boolean m_205067_(TagKey<Fluid> tag) { return tag.contains(this); }

    public boolean m_6212_(Fluid other) { return other == this; }

    public boolean isEmptyFluid() { return empty; }
}
