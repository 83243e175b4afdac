// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

/** The vanilla fluids. */
public final class Fluids
{
    public static final Fluid f_76191_ = new Fluid(true);
    public static final Fluid f_76193_ = new Fluid(false);
    public static final Fluid f_76195_ = new Fluid(false);

    static
    {
        FluidTags.f_13131_.bind(f_76193_);
        FluidTags.f_13132_.bind(f_76195_);
    }

    private Fluids()
    {
    }
}
