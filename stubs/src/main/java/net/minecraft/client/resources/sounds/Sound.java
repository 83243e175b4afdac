// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

/** One sound file with its attenuation distance. */
public class Sound
{
    private final ResourceLocation location;
    /** attenuationDistance */
    public int f_119777_;

    public Sound(ResourceLocation location, int attenuationDistance)
    {
        this.location = location;
        this.f_119777_ = attenuationDistance;
    }

    /** getLocation() */
    public ResourceLocation m_119787_()
    {
        return location;
    }
}
