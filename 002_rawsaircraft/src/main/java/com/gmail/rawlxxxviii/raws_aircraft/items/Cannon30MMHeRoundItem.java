/*
 * A BulletItem that passes 64 to m_41487_ on its properties and forwards the entity-type supplier
 * to BulletItem unchanged.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.BulletEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class Cannon30MMHeRoundItem extends BulletItem {
    public Cannon30MMHeRoundItem(Item.Properties prop, Supplier<? extends EntityType<? extends BulletEntity>> entityTypeRegistryObject) {
        super(prop.m_41487_(64), entityTypeRegistryObject);
    }

    @Override
    public int getLoadTime() {
        // Load time 2, twice that of Cannon30MMHeRoundItem's 20 mm counterpart and below both
        // missile items.
        return 2;
    }
}
