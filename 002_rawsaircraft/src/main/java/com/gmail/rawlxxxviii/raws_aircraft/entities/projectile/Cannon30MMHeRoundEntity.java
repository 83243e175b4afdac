/*
 * A bullet round that changes only three BulletEntity hooks: render scale, an explosion range of
 * 2.6 and a firing-sound pitch of 1.1. Everything else is inherited.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.projectile;

import com.mojang.math.Vector3f;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cannon30MMHeRoundEntity extends BulletEntity {
    public Cannon30MMHeRoundEntity(EntityType<Cannon30MMHeRoundEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public Vector3f getRenderScale() {
        // Z is 0.6 against 0.21 on X and Y, so the round renders long and thin along one axis.
        return new Vector3f(0.21f, 0.21f, 0.6f);
    }

    @Override
    protected float getExplosionRange() {
        return 2.6f;
    }

    @Override
    protected float getFireSoundPitch() {
        return 1.1f;
    }
}
