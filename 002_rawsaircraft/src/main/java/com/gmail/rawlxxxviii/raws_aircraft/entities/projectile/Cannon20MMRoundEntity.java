/*
 * 20 mm cannon round with an elongated render scale of 0.15 by 0.15 by 0.5, a blast range of 1.1
 * in place of 0.2, and its fire sound played at pitch 2.1.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.projectile;

import com.mojang.math.Vector3f;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cannon20MMRoundEntity extends BulletEntity
{

    public Cannon20MMRoundEntity(EntityType<Cannon20MMRoundEntity> entityType,  Level level)
    {
        super(entityType, level);
    }

    @Override
    public Vector3f getRenderScale() {
        return new Vector3f(0.15f, 0.15f, 0.5f);
    }

    @Override
    protected float getExplosionRange()
    {
        return 1.1f;
    }

    @Override
    protected float getFireSoundPitch()
    {
        return 2.1f;
    }
}
