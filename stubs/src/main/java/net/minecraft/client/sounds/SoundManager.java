// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

/** Plays sounds: nothing is heard, the playing instances are kept and ticked. */
public class SoundManager
{
    private final List<SoundInstance> playing = new ArrayList<>();

    /** play(sound) */
    public void m_120367_(SoundInstance sound)
    {
        playing.add(sound);
    }

    /** stop(sound) */
    public void m_120399_(SoundInstance sound)
    {
        playing.remove(sound);
    }

    /** isActive(sound) */
    public boolean m_120403_(SoundInstance sound)
    {
        return playing.contains(sound);
    }

    /** tick(paused): ticks the tickable sounds and drops the stopped ones. */
    public void m_120389_(boolean paused)
    {
        if (paused)
            return;
        for (SoundInstance sound : new ArrayList<>(playing))
        {
            if (sound instanceof TickableSoundInstance tickable)
            {
                tickable.m_7788_();
                if (tickable.m_7801_())
                    playing.remove(sound);
            }
        }
    }

    /** The sounds playing, oldest first. */
    public List<SoundInstance> getPlaying()
    {
        return playing;
    }
}
