/*
 * Compared with UnguidedMissileHe30Entity, it launches slower at 1.25, accelerates by 1.12 and
 * caps at 6, but explodes over a larger range of 4.6. It has the same render scale, and gravity,
 * lifetime and particles come from MissileEntity.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.projectile;

import com.mojang.math.Vector3f;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class UnguidedMissileHe50Entity extends MissileEntity {
    public UnguidedMissileHe50Entity(EntityType<UnguidedMissileHe50Entity> missileEntityType, Level level) {
        super(missileEntityType, level);
    }

    @Override
    public double getAccelerationFactor() {
        return 1.12f;
    }

    @Override
    public double getMaxSpeed() {
        return 6f;
    }

    @Override
    public float getLaunchSpeed() {
        return 1.25f;
    }

    @Override
    public Vector3f getRenderScale() {
        return new Vector3f(0.6f, 0.6f, 1.8f);
    }

    @Override
    protected float getExplosionRange() {
        return 4.6f;
    }
}
