/*
 * Abstract base for watercraft. It only passes the entity type and level up to AircraftEntity and
 * adds no behavior of its own.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.watercraft;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractWatercraftEntity extends AircraftEntity
{
    public AbstractWatercraftEntity(EntityType<? extends AircraftEntity> entityType, Level level)
    {
        super(entityType, level);
    }
}
