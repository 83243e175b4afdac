// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance
{
    /** sound */
    protected Sound f_119570_;
    /** source */
    protected final SoundSource f_119571_;
    /** location */
    protected final ResourceLocation f_119572_;
    /** volume */
    protected float f_119573_ = 1.0F;
    /** pitch */
    protected float f_119574_ = 1.0F;
    /** x */
    protected double f_119575_;
    /** y */
    protected double f_119576_;
    /** z */
    protected double f_119577_;
    /** looping */
    protected boolean f_119578_;
    /** random */
    protected final RandomSource f_119582_;

    protected AbstractSoundInstance(SoundEvent soundEvent, SoundSource source, RandomSource random)
    {
        this(soundEvent.m_11660_(), source, random);
    }

    protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random)
    {
        this.f_119572_ = location;
        this.f_119571_ = source;
        this.f_119582_ = random;
    }

    @Override
    public ResourceLocation m_7904_()
    {
        return f_119572_;
    }

    /** getSound(): the sound file played (made on first use, there is no sound index here). */
    @Override
    public Sound m_5891_()
    {
        // In the game this gives null until resolve looks the location up through the sound
        // manager and picks a variant with the random source; here it never gives null and the
        // random source goes unused.
        if (f_119570_ == null)
            f_119570_ = new Sound(f_119572_, 16);
        return f_119570_;
    }

    @Override
    public SoundSource m_8070_()
    {
        return f_119571_;
    }

    @Override
    public boolean m_7775_()
    {
        return f_119578_;
    }

    @Override
    public float m_7769_()
    {
        return f_119573_;
    }

    @Override
    public float m_7783_()
    {
        return f_119574_;
    }

    @Override
    public double m_7772_()
    {
        return f_119575_;
    }

    @Override
    public double m_7780_()
    {
        return f_119576_;
    }

    @Override
    public double m_7778_()
    {
        return f_119577_;
    }
}
