// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound being played: what, where, how loud and how high. */
public interface SoundInstance
{
    /** createUnseededRandom() */
    static RandomSource m_235150_()
    {
        return RandomSource.m_216327_();
    }

    /** getLocation() */
    ResourceLocation m_7904_();

    /** getSound() */
    Sound m_5891_();

    /** getSource() */
    SoundSource m_8070_();

    /** isLooping() */
    boolean m_7775_();

    /** getVolume() */
    float m_7769_();

    /** getPitch() */
    float m_7783_();

    /** getX() */
    double m_7772_();

    /** getY() */
    double m_7780_();

    /** getZ() */
    double m_7778_();
}
