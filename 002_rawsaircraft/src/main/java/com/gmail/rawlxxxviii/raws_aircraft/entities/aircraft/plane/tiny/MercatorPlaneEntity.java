/*
 * Concrete tiny plane that adds the "mercator" tag to the inherited classification list and reads
 * its starting health from the server config on every call. Every other trait comes from
 * TinyPlaneEntity.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.tiny;

import com.gmail.rawlxxxviii.raws_aircraft.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class MercatorPlaneEntity extends TinyPlaneEntity
{
    public MercatorPlaneEntity(EntityType<? extends AircraftEntity> entityType, Level level)
    {
        super(entityType, level);
    }

    @Override
    public List<String> getClassificationList()
    {
        // The parent must return a mutable list. This tag lands after "tiny_plane", which
        // TinyPlaneEntity has already appended.
        List<String> out = super.getClassificationList();
        out.add("mercator");
        return out;
    }

    @Override
    protected int getInitialMaxHealth() { return ServerConfig.mercatorHp.get(); }

    @Override
    protected Item getItem() { return ModItems.MERCATOR_ITEM.get(); }
}
