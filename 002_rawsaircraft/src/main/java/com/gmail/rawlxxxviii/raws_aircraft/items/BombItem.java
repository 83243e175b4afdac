/*
 * Abstract bomb ammunition that narrows the projectile supplier to BombEntity types, so a bomb
 * item can create only bomb entities; load time is left to subclasses.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.BombEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

public abstract class BombItem extends AbstractAmmunitionProjectileItem {

    public BombItem(Properties pProperties, Supplier<? extends EntityType<? extends BombEntity>> entityType) {
        super(pProperties, entityType);
    }
}
