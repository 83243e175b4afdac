// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core.particles;

/** What a particle is made from: its type (and, for some types, extra data). */
public interface ParticleOptions
{
    ParticleType<?> m_6012_();
}
