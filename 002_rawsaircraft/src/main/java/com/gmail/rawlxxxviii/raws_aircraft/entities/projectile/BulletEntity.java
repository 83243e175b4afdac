/*
 * Base for gun rounds. It adds tracer fly particles, a spawn burst from ParticleTypes.f_123759_,
 * the cannon sound, a tiny render scale and a small 0.2 blast, with flight tuned for fast,
 * short-lived shots.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.projectile;

import com.gmail.rawlxxxviii.raws_aircraft.setup.ModParticles;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModSounds;
import com.mojang.math.Vector3f;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class BulletEntity extends AmmunitionProjectileEntity
{
    public BulletEntity(EntityType<? extends BulletEntity> entityType, Level level)
    {
        super(entityType, level);
    }

    @Override
    public float getTimeToSpawnParticle()
    {
        return 0.000003f;
    }

    @Nullable
    @Override
    public ParticleOptions getFlyParticleOptions()
    {
        return ModParticles.BULLET_TRACER.get();
    }

    @Override
    public Vec3 getRenderOffset()
    {
        return new Vec3(0, -0.25, 0);
    }

    @Nullable
    @Override
    public ParticleOptions getSpawnParticleOptions()
    {
        return ParticleTypes.f_123759_;
    }

    @Override
    protected SoundEvent getFireSound()
    {
        return ModSounds.CANNON.get();
    }

    @Override
    public double getGravity()
    {
        // 0.08 times 0.6 gives 0.048, which is subtracted from the vertical speed on each step.
        return super.getGravity() * 0.6f;
    }

    @Override
    public float getLaunchSpeed()
    {
        // A launch speed of 4.9 is far below the cap of 30. With the base acceleration factor of
        // 1, only gravity adds speed, by 0.048 per step.
        return 4.9f;
    }

    @Override
    public double getMaxSpeed()
    {
        return 30;
    }

    @Override
    protected int getLifeTimeTicks()
    {
        // The lifetime is 50 plus a random extra bounded by 20, drawn once in the constructor, so
        // rounds expire at slightly different steps.
        return 50;
    }

    @Override
    protected int getLifeTimeVarianceTicks()
    {
        return 20;
    }

    @Override
    protected float getExplosionRange()
    {
        return 0.2f;
    }

    @Override
    public Vector3f getRenderScale() {
        return new Vector3f(0.1f, 0.1f, 0.1f);
    }
}
