/*
 * Does client-only setup on the mod event bus: it binds the painting station block entity type to
 * the renderer that draws its items, and links the aircraft inventory and painting station menu
 * types to the screens that open for them.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client;

import com.gmail.rawlxxxviii.raws_aircraft.blocks.renderer.AircraftPaintingStationBlockEntityRenderer;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftInventoryScreen;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftPaintingStationScreen;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModBlockEntities;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The MOD bus and CLIENT dist make Forge call these handlers during mod loading, and only on the
 * client.
 */
@Mod.EventBusSubscriber(modid = "raws_aircraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModClientEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference fits the provider shape because the renderer's constructor
        // takes a BlockEntityRendererProvider.Context.
        event.registerBlockEntityRenderer(ModBlockEntities.AIRCRAFT_PAINTING_STATION_BLOCK_ENTITY.get(), AircraftPaintingStationBlockEntityRenderer::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {

        // The registered menu type must create
        // AircraftInventoryContainerMenu, or opening the screen throws ClassCastException.
        MenuScreens.m_96206_(ModMenuTypes.AIRCRAFT_INVENTORY.get(), (menu, playerInventory, title) -> {
            return new AircraftInventoryScreen(menu, playerInventory, title);
        });
        // The same cast rule applies here: the painting station menu type must create the menu
        // that AircraftPaintingStationScreen expects.
        MenuScreens.m_96206_(ModMenuTypes.AIRCRAFT_PAINTING_STATION.get(), (menu, playerInventory, title) -> {
            return new AircraftPaintingStationScreen(menu, playerInventory, title);
        });
    }
}
