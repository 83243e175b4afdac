/*
 * Unguided missile tuned for speed: launch speed 1.7 against the base 0.8, acceleration 1.14, a
 * cap of 7 and an explosion range of 2.9. Gravity, lifetime and particles come from MissileEntity.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.projectile;

import com.mojang.math.Vector3f;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class UnguidedMissileHe30Entity extends MissileEntity {
    public UnguidedMissileHe30Entity(EntityType<UnguidedMissileHe30Entity> missileEntityType, Level level) {
        super(missileEntityType, level);
    }

    @Override
    public double getAccelerationFactor() {
        return 1.14f;
    }

    @Override
    public double getMaxSpeed() {
        return 7f;
    }

    @Override
    public float getLaunchSpeed() {
        return 1.7f;
    }

    @Override
    public Vector3f getRenderScale() {
        return new Vector3f(0.6f, 0.6f, 1.8f);
    }

    @Override
    protected float getExplosionRange() {
        return 2.9f;
    }
}
