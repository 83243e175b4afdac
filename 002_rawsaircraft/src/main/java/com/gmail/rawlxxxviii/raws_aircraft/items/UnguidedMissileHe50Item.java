/*
 * A MissileItem that passes 8 to m_41487_ and forwards the MissileEntity type supplier unchanged.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.MissileEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class UnguidedMissileHe50Item extends MissileItem {
    public UnguidedMissileHe50Item(Item.Properties prop, Supplier<? extends EntityType<? extends MissileEntity>> entityTypeRegistryObject) {
        super(prop.m_41487_(8), entityTypeRegistryObject);
    }

    @Override
    public int getLoadTime() {
        // Load time 9, the highest of the ammunition items here; UnguidedMissileHe30Item uses 6.
        return 9;
    }
}
