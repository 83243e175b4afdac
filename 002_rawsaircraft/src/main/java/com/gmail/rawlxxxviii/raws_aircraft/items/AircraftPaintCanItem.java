/*
 * Plain item with no behaviour beyond Item and the properties passed in.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import net.minecraft.world.item.Item;

public class AircraftPaintCanItem extends Item {

    public AircraftPaintCanItem(Properties pProperties) {
        super(pProperties);
    }
}
