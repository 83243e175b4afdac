// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core.particles;

/** A particle type without extra data: the type is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions
{
    public SimpleParticleType(boolean overrideLimiter)
    {
        super(overrideLimiter);
    }

    @Override
    public SimpleParticleType m_6012_() { return this; }
}
