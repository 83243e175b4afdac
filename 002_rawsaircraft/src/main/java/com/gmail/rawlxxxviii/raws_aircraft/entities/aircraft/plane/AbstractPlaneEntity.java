/*
 * Abstract AircraftEntity base for planes; its only addition is a "plane" tag on the
 * classification list, which subclasses extend further.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractPlaneEntity extends AircraftEntity {
    public AbstractPlaneEntity(EntityType<? extends AircraftEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Appends to the list the superclass returns, so that list must be mutable; subclasses call
     * this first and then add their own, more specific tag.
     */
    public List<String> getClassificationList() {
        List<String> list = super.getClassificationList();
        list.add("plane");
        return list;
    }
}
