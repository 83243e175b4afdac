// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.particle;

/** How a particle is drawn. */
public interface ParticleRenderType
{
    /** PARTICLE_SHEET_TRANSLUCENT */
    ParticleRenderType f_107431_ = new ParticleRenderType()
    {
        @Override
        public String toString() { return "PARTICLE_SHEET_TRANSLUCENT"; }
    };
}
