/*
 * Client-only listeners. ClientModBusEvents registers the open key when key mappings are
 * registered on the mod bus. ClientForgeEvents, on the Forge bus, checks that key on each key
 * input and sends an open request when m_90859_ reports it. Nothing is opened on the client
 * directly.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.client;

import com.gmail.rawlxxxviii.vicinity_item_pickup.network.PacketHandler;
import com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s.OpenVicinityPickupMenu_C2SPacket;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ClientEvents
{
	@Mod.EventBusSubscriber(modid = "vicinity_item_pickup", value = Dist.CLIENT)
	public static class ClientForgeEvents
	{
		@SubscribeEvent
		public static void onKeyInput(InputEvent.Key event)
		{
			// The server opens the menu from the player's capability.
			if (KeyBinding.OPEN_VICINITY_PICKUP_KEY.m_90859_())
			{
				PacketHandler.sendToServer(new OpenVicinityPickupMenu_C2SPacket());
			}
		}
	}

	@Mod.EventBusSubscriber(modid = "vicinity_item_pickup", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class ClientModBusEvents
	{
		/**
		 * RegisterKeyMappingsEvent is posted on the mod bus, which is why this class names
		 * Bus.MOD.
		 */
		@SubscribeEvent
		public static void onKeyRegister(RegisterKeyMappingsEvent event)
		{
			KeyBinding.register(event);
		}
	}
}
