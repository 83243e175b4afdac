/*
 * Abstract base for missile ammunition that only narrows the entity-type supplier to MissileEntity
 * types and passes both arguments to AbstractAmmunitionProjectileItem. The two subclasses here set
 * their own m_41487_ value and getLoadTime.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.MissileEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public abstract class MissileItem extends AbstractAmmunitionProjectileItem {
    public MissileItem(Item.Properties properties, Supplier<? extends EntityType<? extends MissileEntity>> entityTypeRegistryObject) {
        super(properties, entityTypeRegistryObject);
    }
}
