// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine
{
    /** Makes a particle provider from the sprite set of its particle type. */
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions>
    {
        /** create(sprites) */
        ParticleProvider<T> m_107405_(SpriteSet sprites);
    }
}
