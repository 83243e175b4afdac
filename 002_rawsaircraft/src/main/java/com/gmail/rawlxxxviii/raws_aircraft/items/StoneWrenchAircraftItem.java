/*
 * AircraftWrenchItem with the lowest values of the four wrenches: 130 passed to m_41503_, repair
 * 0.7, deconstruct 0.4.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import net.minecraft.world.item.Item;

public class StoneWrenchAircraftItem extends AircraftWrenchItem {
    public StoneWrenchAircraftItem(Item.Properties prop) {
        super(prop.m_41503_(130));
    }

    @Override
    public float getRepairAmountMultiplier() {
        return 0.7F;
    }

    @Override
    public float getDeconstructSpeedMultiplier() {
        return 0.4F;
    }
}
