/*
 * Abstract bullet ammunition that accepts only BulletEntity types as its projectile and sets a
 * load time of 3, which subclasses keep unless they override it.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.BulletEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

public abstract class BulletItem extends AbstractAmmunitionProjectileItem {
    public BulletItem(Properties pProperties, Supplier<? extends EntityType<? extends BulletEntity>> entityType) {
        super(pProperties, entityType);
    }

    @Override
    public int getLoadTime() {
        return 3;
    }
}
