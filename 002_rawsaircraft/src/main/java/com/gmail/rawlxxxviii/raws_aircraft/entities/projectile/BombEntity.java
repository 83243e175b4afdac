/*
 * Base for dropped bombs. It shifts the render two units down, spawns no particles, plays a
 * release click on spawn and lives 120 steps. Its default explosion range of 10 is overridden by
 * the concrete bombs.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.projectile;

import com.gmail.rawlxxxviii.raws_aircraft.setup.ModSounds;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class BombEntity extends AmmunitionProjectileEntity
{
    public BombEntity(EntityType<? extends BombEntity> entityType, Level level)
    {
        super(entityType, level);
    }

    /**
     * There is no launch speed or gravity override, so bombs keep the base launch speed of 0 and
     * the full 0.08 gravity per step.
     */
    @Override
    public Vec3 getRenderOffset()
    {
        return new Vec3(0, -2, 0);
    }

    @Nullable
    @Override
    public ParticleOptions getSpawnParticleOptions()
    {
        return null;
    }

    @Override
    protected SoundEvent getFireSound()
    {
        return ModSounds.RELEASE_CLICK.get();
    }

    @Nullable
    @Override
    public ParticleOptions getFlyParticleOptions()
    {
        return null;
    }

    @Override
    protected int getLifeTimeTicks()
    {
        return 120;
    }

    @Override
    protected float getExplosionRange()
    {
        return 10;
    }
}
