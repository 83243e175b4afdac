/*
 * Forge-bus listeners that keep the vicinity capability on players and keep an open menu up to
 * date. The capability is attached only to players that do not already carry it. On clone, the old
 * player's capability is copied into the new one. At the end of each server-side player tick, an
 * open VicinityPickupMenu has its container refreshed, which keeps the grid in step with item
 * entities that appear or vanish.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.event;

import com.gmail.rawlxxxviii.vicinity_item_pickup.capability.vicinity_pickup.VicinityPickup;
import com.gmail.rawlxxxviii.vicinity_item_pickup.capability.vicinity_pickup.VicinityPickupAttacher;
import com.gmail.rawlxxxviii.vicinity_item_pickup.menu.VicinityPickupMenu;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vicinity_item_pickup")
public class ForgeEvents
{
	@SubscribeEvent
	public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event)
	{
		// The isPresent check keeps the provider from being added a second time when the
		// capability is already there.
		if (event.getObject() instanceof Player && !event.getObject().getCapability(VicinityPickup.INSTANCE).isPresent())
		{
			VicinityPickupAttacher.VicinityPickupProvider.attach(event);
		}
	}

	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event)
	{
		// The old player's capabilities are invalidated by now, so they are revived for the copy.
		event.getOriginal().reviveCaps();
		event.getOriginal().getCapability(VicinityPickup.INSTANCE).ifPresent(oldCap ->
				event.getEntity().getCapability(VicinityPickup.INSTANCE).ifPresent(newCap -> newCap.copyFrom(oldCap)));
		// Invalidating again after the copy puts the old player's capabilities back in the state
		// they were in before this listener ran.
		event.getOriginal().invalidateCaps();
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event)
	{
		// The open vicinity menu follows the world every server tick.
		if (event.phase == TickEvent.Phase.END && !event.player.f_19853_.f_46443_ && event.player.f_36096_ instanceof VicinityPickupMenu menu)
		{
			menu.getVicinityContainer().onServerTick();
		}
	}
}
