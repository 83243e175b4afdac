/*
 * AircraftWrenchItem that passes 250 to m_41503_, with a repair multiplier of 1 and a deconstruct
 * multiplier of 0.75.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import net.minecraft.world.item.Item;

public class IronWrenchAircraftItem extends AircraftWrenchItem {
    public IronWrenchAircraftItem(Item.Properties prop) {
        super(prop.m_41503_(250));
    }

    @Override
    public float getRepairAmountMultiplier() {
        return 1F;
    }

    @Override
    public float getDeconstructSpeedMultiplier() {
        return 0.75F;
    }
}
