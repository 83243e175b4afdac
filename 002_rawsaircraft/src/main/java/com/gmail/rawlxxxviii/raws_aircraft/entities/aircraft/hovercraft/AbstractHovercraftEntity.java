/*
 * Abstract AircraftEntity subtype for hovercraft that adds no behaviour of its own; its
 * constructor only passes the entity type and level up to AircraftEntity.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.hovercraft;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractHovercraftEntity extends AircraftEntity {
    public AbstractHovercraftEntity(EntityType<? extends AircraftEntity> entityType, Level level) {
        super(entityType, level);
    }

}
