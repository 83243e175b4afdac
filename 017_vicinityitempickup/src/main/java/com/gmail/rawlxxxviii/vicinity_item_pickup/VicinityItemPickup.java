/*
 * Mod entry point, run when the mod loads. The constructor registers the menu types and two setup
 * listeners on the mod event bus, and registers the server config under
 * vicinity_item_pickup-server.toml. Common setup then registers the network channel, and client
 * setup ties the vicinity menu type to its screen. Both setup steps go through enqueueWork, which
 * defers them to the main thread instead of running them during parallel loading.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup;

import com.gmail.rawlxxxviii.vicinity_item_pickup.client.VicinityPickupContainerScreen;
import com.gmail.rawlxxxviii.vicinity_item_pickup.config.VicinityPickupConfig;
import com.gmail.rawlxxxviii.vicinity_item_pickup.menu.ModMenuTypes;
import com.gmail.rawlxxxviii.vicinity_item_pickup.network.PacketHandler;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(VicinityItemPickup.MODID)
public class VicinityItemPickup
{
	public static final String MODID = "vicinity_item_pickup";

	public VicinityItemPickup()
	{
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

		// The menu type has to be registered here, on the mod bus, before clientSetup calls
		// VICINITY_PICKUP_MENU.get().
		ModMenuTypes.register(modEventBus);

		modEventBus.addListener(this::commonSetup);
		modEventBus.addListener(this::clientSetup);

		// As a SERVER config, reach is set by the server and not by each client.
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, VicinityPickupConfig.GENERAL_SPEC, MODID + "-server.toml");
	}

	private void commonSetup(final FMLCommonSetupEvent event)
	{
		event.enqueueWork(PacketHandler::register);
	}

	private void clientSetup(final FMLClientSetupEvent event)
	{
		// m_96206_ is given the menu type and VicinityPickupContainerScreen::new, so a vicinity
		// menu that opens on the client is shown with that screen.
		event.enqueueWork(() -> MenuScreens.m_96206_(ModMenuTypes.VICINITY_PICKUP_MENU.get(), VicinityPickupContainerScreen::new));
	}
}
