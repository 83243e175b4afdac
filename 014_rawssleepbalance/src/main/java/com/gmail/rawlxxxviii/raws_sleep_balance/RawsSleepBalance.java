/*
 * Sets up the mod when Forge constructs it: the constructor hooks a common-setup handler onto the
 * mod event bus and registers the server and client config specs under their own TOML file names.
 * Network packets are registered later, from that handler.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance;

import com.gmail.rawlxxxviii.raws_sleep_balance.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_sleep_balance.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_sleep_balance.network.PacketHandler;
import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(RawsSleepBalance.MODID)
public class RawsSleepBalance {
    public static final String MODID = "raws_sleep_balance";
    public static final Logger LOGGER = LogUtils.getLogger();

    public RawsSleepBalance() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.GENERAL_SPEC, "raws_sleep_balance-server.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.GENERAL_SPEC, "raws_sleep_balance-client.toml");
    }

    @SubscribeEvent
    public void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers PacketHandler.register until Forge runs queued setup work on the main
        // thread, so registration does not run concurrently with other mods' parallel setup.
        event.enqueueWork(PacketHandler::register);
    }
}
