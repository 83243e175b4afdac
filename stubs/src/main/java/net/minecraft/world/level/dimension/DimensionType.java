// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** What a dimension is like: sky light, a ceiling, a fixed time of day. */
public record DimensionType(boolean hasSkyLight, boolean hasCeiling, OptionalLong fixedTime, boolean ultraWarm)
{
    public static final DimensionType OVERWORLD = new DimensionType(true, false, OptionalLong.empty(), false);
    public static final DimensionType NETHER = new DimensionType(false, true, OptionalLong.of(18000L), true);
    public static final DimensionType END = new DimensionType(false, false, OptionalLong.of(6000L), false);

    /** The type of a vanilla dimension (the overworld's for any other). */
    public static DimensionType of(ResourceKey<Level> dimension)
    {
        if (dimension == Level.f_46429_) return NETHER;
        if (dimension == Level.f_46430_) return END;
        return OVERWORLD;
    }

    public boolean hasFixedTime() { return fixedTime.isPresent(); }
}
