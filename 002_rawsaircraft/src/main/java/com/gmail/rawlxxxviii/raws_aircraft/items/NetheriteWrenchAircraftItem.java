/*
 * AircraftWrenchItem with the highest values of the four wrenches: 1100 passed to m_41503_, repair
 * 2.1, deconstruct 3.6.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import net.minecraft.world.item.Item;

public class NetheriteWrenchAircraftItem extends AircraftWrenchItem {
    public NetheriteWrenchAircraftItem(Item.Properties prop) {
        super(prop.m_41503_(1100));
    }

    @Override
    public float getRepairAmountMultiplier() {
        return 2.1F;
    }

    @Override
    public float getDeconstructSpeedMultiplier() {
        return 3.6F;
    }
}
