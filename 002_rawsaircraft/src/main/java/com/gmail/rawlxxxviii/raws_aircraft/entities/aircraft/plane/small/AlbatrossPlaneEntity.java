/*
 * Defines the Albatross, a concrete small plane that adds only its classification tag, a starting
 * health read from ServerConfig and its item. All other tuning comes from SmallPlaneEntity.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.small;

import com.gmail.rawlxxxviii.raws_aircraft.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class AlbatrossPlaneEntity extends SmallPlaneEntity
{
	public AlbatrossPlaneEntity(EntityType<? extends AircraftEntity> entityTypeIn, Level worldIn)
	{
		super(entityTypeIn, worldIn);
	}

	@Override
	public List<String> getClassificationList()
	{
		List<String> data = super.getClassificationList();
		// Added after the parent's entries, so the list ends with small_plane and then albatross;
		// the parent's list must accept add.
		data.add("albatross");
		return data;
	}

	@Override
	protected int getInitialMaxHealth()
	{
		return ServerConfig.albatrossHp.get();
	}

	@Override
	protected Item getItem()
	{
		return ModItems.ALBATROSS_ITEM.get();
	}
}
