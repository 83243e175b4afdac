/*
 * Large high-explosive bomb with a render scale of 1.6 by 1.6 by 1.4 and a blast range of 12, the
 * largest shown. Everything else comes from BombEntity.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.projectile;

import com.mojang.math.Vector3f;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class BombHE60Entity extends BombEntity
{
    public BombHE60Entity(EntityType<BombHE60Entity> entityType, Level level)
    {
        super(entityType, level);
    }

    @Override
    public Vector3f getRenderScale() {
        return new Vector3f(1.6f, 1.6f, 1.4f);
    }

    @Override
    protected float getExplosionRange()
    {
        return 12f;
    }
}
