/*
 * A BulletItem that passes 64 to m_41487_ on its properties and forwards the entity-type supplier
 * to BulletItem unchanged.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.BulletEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class Cannon20MMRoundItem extends BulletItem {
    public Cannon20MMRoundItem(Item.Properties prop, Supplier<? extends EntityType<? extends BulletEntity>> entityTypeRegistryObject) {
        super(prop.m_41487_(64), entityTypeRegistryObject);
    }

    @Override
    public int getLoadTime() {
        // Load time 1, the lowest of the ammunition items here; the other values are 2, 6 and 9.
        return 1;
    }
}
