/*
 * AircraftWrenchItem that passes 400 to m_41503_, with multipliers of 1.5 for repair and 1.8 for
 * deconstruct speed.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import net.minecraft.world.item.Item;

public class DiamondWrenchAircraftItem extends AircraftWrenchItem {
    public DiamondWrenchAircraftItem(Item.Properties prop) {
        super(prop.m_41503_(400));
    }

    @Override
    public float getRepairAmountMultiplier() {
        return 1.5F;
    }

    @Override
    public float getDeconstructSpeedMultiplier() {
        return 1.8F;
    }
}
