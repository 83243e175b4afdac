package com.gmail.rawlxxxviii.vicinity_item_pickup.util;

import com.gmail.rawlxxxviii.vicinity_item_pickup.config.VicinityPickupConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class DistanceUtils
{
	/**
	 * The player's bounding box grown by the reach on every side.
	 */
	public static AABB getPlayerAABB(Player player)
	{
		return player.m_20191_().m_82400_(VicinityPickupConfig.reach.get());
	}

	/**
	 * Horizontal distance; height is ignored.
	 */
	public static double getDistance(double x1, double x2, double z1, double z2)
	{
		double dx = x1 - x2;
		double dz = z1 - z2;
		return Math.sqrt(dx * dx + dz * dz);
	}
}
