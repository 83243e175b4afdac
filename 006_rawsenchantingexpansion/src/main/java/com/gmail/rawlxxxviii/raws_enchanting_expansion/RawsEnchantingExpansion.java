/*
 * Mod entry point: the constructor attaches the deferred registers for blocks, items, menu types,
 * block entities and potions to the mod event bus. It then hooks the two setup listeners and
 * registers the server config spec. Client setup later pairs each of the four menu types with the
 * constructor of its screen.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.ModBlocks;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity.ModBlockEntities;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.client.screen.AbsorptionChamberScreen;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.client.screen.AttunementTableScreen;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.client.screen.DisruptionTableScreen;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.client.screen.TranscriptionTableScreen;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.item.ModItems;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.ModMenuTypes;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.potion.ModPotions;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(RawsEnchantingExpansion.MODID)
public class RawsEnchantingExpansion {

    public static final String MODID = "raws_enchanting_expansion";
    public static final Logger LOGGER = LogUtils.getLogger();

    public RawsEnchantingExpansion() {
        // Every register and listener below attaches to this mod-specific bus, not to
        // MinecraftForge.EVENT_BUS.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // ModBlocks.register attaches only the block register. The block items it queues live in
        // ModItems.ITEMS, so ModItems.register is needed as well.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);

        ModMenuTypes.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModPotions.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);

        // The server config file name is built from MODID, giving
        // raws_enchanting_expansion-server.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.GENERAL_SPEC, RawsEnchantingExpansion.MODID + "-server.toml");

        MinecraftForge.EVENT_BUS.register(this);
    }

    public void commonSetup(final FMLCommonSetupEvent event) {
    }

    public void clientSetup(final FMLClientSetupEvent event) {
        // The screen pairing is queued with enqueueWork instead of running inside the handler
        // itself. The .get() calls need the menu types to be registered already, which holds
        // because this setup event comes after registration.
        event.enqueueWork(() -> {
            // Each call is handed a registered menu type and the constructor of the screen class
            // matching that menu.
            MenuScreens.m_96206_(ModMenuTypes.TRANSCRIPTION_MENU.get(), TranscriptionTableScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.ATTUNEMENT_MENU.get(), AttunementTableScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.DISRUPTION_TABLE.get(), DisruptionTableScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.ABSORPTION_CHAMBER_MENU.get(), AbsorptionChamberScreen::new);
        });
    }

}
