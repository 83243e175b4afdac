// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

/** Vanilla fluid tags; their members are bound by {@link net.minecraft.world.level.material.Fluids}. */
public final class FluidTags
{
    /** minecraft:water */
    public static final TagKey<Fluid> f_13131_ = TagKey.m_203882_(Registries.FLUID, new ResourceLocation("water"));
    /** minecraft:lava */
    public static final TagKey<Fluid> f_13132_ = TagKey.m_203882_(Registries.FLUID, new ResourceLocation("lava"));

    private FluidTags()
    {
    }
}
