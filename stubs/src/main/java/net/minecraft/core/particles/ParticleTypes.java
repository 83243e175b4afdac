// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core.particles;

import net.minecraftforge.registries.ForgeRegistries;

/**
 * Vanilla particle types the parts name. Only the flame (named by a comment of the parts) is registered under its
 * vanilla name; the others are plain instances.
 */
public class ParticleTypes
{
    /** minecraft:flame */
    public static final SimpleParticleType f_123744_ = register("flame", new SimpleParticleType(false));
    public static final SimpleParticleType f_123745_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123746_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123755_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123759_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123777_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123778_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_175828_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_175829_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_175830_ = new SimpleParticleType(false);

    private static <T extends ParticleType<?>> T register(String name, T type)
    {
        if (!ForgeRegistries.PARTICLE_TYPES.containsKey(new net.minecraft.resources.ResourceLocation("minecraft", name)))
            ForgeRegistries.PARTICLE_TYPES.register("minecraft:" + name, type);
        return type;
    }
}
