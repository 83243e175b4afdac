/*
 * Plain item whose properties get Items.f_42590_ through m_41495_; it adds no behaviour of its
 * own.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class AircraftPaintSolventItem extends Item {
    public AircraftPaintSolventItem(Properties pProperties) {
        super(pProperties.m_41495_(Items.f_42590_));
    }
}
