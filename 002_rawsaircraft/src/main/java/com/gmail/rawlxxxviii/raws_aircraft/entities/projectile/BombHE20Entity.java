/*
 * Small high-explosive bomb with a render scale of 1.4 by 1.4 by 1.0 and a blast range of 4.2 in
 * place of the 10 from BombEntity.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.projectile;

import com.mojang.math.Vector3f;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class BombHE20Entity extends BombEntity
{
    public BombHE20Entity(EntityType<BombHE20Entity> entityType, Level level)
    {
        super(entityType, level);
    }

    @Override
    public Vector3f getRenderScale() {
        return new Vector3f(1.4f, 1.4f, 1.0f);
    }

    @Override
    protected float getExplosionRange()
    {
        return 4.2f;
    }
}
