/*
 * Shared base for missile projectiles that sets flight values on top of
 * AmmunitionProjectileEntity: launch speed, acceleration factor, gravity, speed cap, lifetime with
 * variance, explosion range, render offset and particles. Subclasses override only the values they
 * change, so a missile that overrides nothing flies with these defaults.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.projectile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class MissileEntity extends AmmunitionProjectileEntity {
    public MissileEntity(EntityType<? extends MissileEntity> missileEntityType, Level level) {
        super(missileEntityType, level);
    }

    @Override
    public Vec3 getRenderOffset() {
        return new Vec3(0, -0.75d, 0);
    }

    @Override
    public float getLaunchSpeed() {
        return 0.8f;
    }

    @Nullable
    @Override
    public ParticleOptions getFlyParticleOptions() {
        return ParticleTypes.f_123777_;
    }

    @Nullable
    @Override
    public ParticleOptions getSpawnParticleOptions() {
        return ParticleTypes.f_123777_;
    }

    @Override
    public double getAccelerationFactor() {
        // Returned as a float literal widened to double, so the value is the nearest float to
        // 1.15, not exactly 1.15.
        return 1.15f;
    }

    @Override
    public double getGravity() {
        return 0.01f;
    }

    @Override
    public double getMaxSpeed() {
        return 30f;
    }

    @Override
    protected int getLifeTimeTicks() {
        // Lifetime in ticks, paired with the variance of 20 below; how the two combine is decided
        // in AmmunitionProjectileEntity.
        return 90;
    }

    @Override
    protected int getLifeTimeVarianceTicks() {
        return 20;
    }

    @Override
    protected float getExplosionRange() {
        return 6f;
    }
}
