/*
 * Defines the Cessna, a concrete medium plane that adds only its classification tag, a starting
 * health read from ServerConfig and its item. All flight, fuel and inventory tuning comes from
 * MediumPlaneEntity.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.medium;

import com.gmail.rawlxxxviii.raws_aircraft.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class CessnaPlaneEntity extends MediumPlaneEntity
{
	public CessnaPlaneEntity(EntityType<? extends AircraftEntity> entityTypeIn, Level worldIn)
	{
		super(entityTypeIn, worldIn);
	}

	@Override
	public List<String> getClassificationList()
	{
		List<String> data = super.getClassificationList();
		// Added after the parent's entries, so the list ends with medium_plane and then cessna;
		// the parent's list must accept add.
		data.add("cessna");
		return data;
	}

	@Override
	protected int getInitialMaxHealth()
	{
		return ServerConfig.cessnaHp.get();
	}

	@Override
	protected Item getItem()
	{
		return ModItems.CESSNA_ITEM.get();
	}
}
