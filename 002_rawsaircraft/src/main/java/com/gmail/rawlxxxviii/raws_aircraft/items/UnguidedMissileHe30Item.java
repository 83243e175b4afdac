/*
 * A MissileItem that passes 16 to m_41487_ and forwards the MissileEntity type supplier unchanged.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.MissileEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class UnguidedMissileHe30Item extends MissileItem {
    public UnguidedMissileHe30Item(Item.Properties prop, Supplier<? extends EntityType<? extends MissileEntity>> entityTypeRegistryObject) {
        super(prop.m_41487_(16), entityTypeRegistryObject);
    }

    @Override
    public int getLoadTime() {
        // Load time 6, between the cannon rounds (1 and 2) and UnguidedMissileHe50Item (9).
        return 6;
    }
}
