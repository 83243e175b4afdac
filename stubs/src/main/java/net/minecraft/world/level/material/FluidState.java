// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

/** The fluid in a block space. */
public class FluidState
{
    private final Fluid fluid;
    private final boolean source;

    public FluidState(Fluid fluid, boolean source)
    {
        this.fluid = fluid;
        this.source = source;
    }

    public Fluid m_76152_() { return fluid; }

    public boolean m_76178_() { return fluid.isEmptyFluid(); }

    public boolean m_76170_() { return source && !m_76178_(); }

    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.m_205067_(tag); }

    public boolean m_192917_(Fluid other) { return fluid == other; }
}
