// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance implements TickableSoundInstance
{
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent soundEvent, SoundSource source, RandomSource random)
    {
        super(soundEvent, source, random);
    }

    @Override
    public boolean m_7801_()
    {
        return stopped;
    }

    /** stop() */
    protected final void m_119609_()
    {
        this.stopped = true;
        this.f_119578_ = false;
    }
}
