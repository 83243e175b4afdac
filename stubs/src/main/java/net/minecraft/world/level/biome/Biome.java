// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

/** A biome: here only its precipitation (rain unless made otherwise) and base temperature. */
public class Biome
{
    /** The plains biome every level has unless given another. */
    public static final Biome PLAINS = new Biome(Precipitation.RAIN, 0.8F);

    private final Precipitation precipitation;
    private final float baseTemperature;

    public Biome(Precipitation precipitation, float baseTemperature)
    {
        this.precipitation = precipitation;
        this.baseTemperature = baseTemperature;
    }

    /** What falls at the position when it rains: the biome's precipitation. */
    public Precipitation m_264600_(BlockPos pos) { return precipitation; }

    public boolean m_264473_() { return precipitation != Precipitation.NONE; }

    public float m_47554_() { return baseTemperature; }

    public enum Precipitation
    {
        NONE,
        RAIN,
        SNOW
    }
}
