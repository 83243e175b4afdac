/*
 * A SlotItemHandler for one ammunition-B slot in an aircraft menu. It overrides m_5857_ so that
 * the aircraft's isValidAmmunitionBItem decides for each stack, instead of the base class.
 */
package com.gmail.rawlxxxviii.raws_aircraft.menu;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class AircraftAmmunitionBSlotItemHandler extends SlotItemHandler {
    /**
     * Set once in the constructor and must be non-null, since m_5857_ dereferences it on every
     * call.
     */
    private final AircraftEntity aircraftEntity;
    public AircraftAmmunitionBSlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition, AircraftEntity aircraftEntity) {
        super(itemHandler, index, xPosition, yPosition);
        this.aircraftEntity = aircraftEntity;
    }

    @Override
    public boolean m_5857_(@Nonnull ItemStack stack) {
        return aircraftEntity.isValidAmmunitionBItem(stack);
    }
}
