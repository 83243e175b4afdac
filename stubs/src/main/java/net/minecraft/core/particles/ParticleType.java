// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core.particles;

/** A kind of particle. */
public class ParticleType<T extends ParticleOptions>
{
    private final boolean overrideLimiter;

    public ParticleType(boolean overrideLimiter)
    {
        this.overrideLimiter = overrideLimiter;
    }

    public boolean m_123742_() { return overrideLimiter; }
}
