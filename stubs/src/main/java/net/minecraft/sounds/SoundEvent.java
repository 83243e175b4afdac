// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound by name, heard within 16 blocks (more for volumes above 1). */
public class SoundEvent
{
    private final ResourceLocation location;

    /** The 1.19.2 form. */
    public SoundEvent(ResourceLocation location)
    {
        this.location = location;
    }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(ResourceLocation location)
    {
        return new SoundEvent(location);
    }

    /** getLocation */
    public ResourceLocation m_11660_()
    {
        return location;
    }

    /** getRange */
    public float m_215668_(float volume)
    {
        return volume > 1.0F ? 16.0F * volume : 16.0F;
    }

    @Override
    public String toString()
    {
        return "SoundEvent[" + location + "]";
    }
}
