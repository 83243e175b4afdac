/*
 * Wraps one index of an item handler as a menu slot whose placement check admits only stacks
 * carrying the Forge gunpowder item tag, so no other item can be put into it through this slot.
 */
package com.gmail.rawlxxxviii.raws_aircraft.menu;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.Tags;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class GunPowderSlotItemHandler extends SlotItemHandler {

    private final AircraftEntity aircraftEntity;

    public GunPowderSlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition, AircraftEntity aircraftEntity) {
        super(itemHandler, index, xPosition, yPosition);

        this.aircraftEntity = aircraftEntity;
    }

    /**
     * The tag test alone decides, so any item that a data pack adds to the gunpowder tag is
     * accepted as well.
     */
    @Override
    public boolean m_5857_(@Nonnull ItemStack stack) {
        return stack.m_204117_(Tags.Items.GUNPOWDER);
    }
}
