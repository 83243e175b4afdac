/*
 * Bootstraps the mod: the constructor registers a common config built from
 * ServerConfig.GENERAL_SPEC and a client config built from ClientConfig.SPEC, both as files inside
 * a folder named after MODID, then subscribes commonSetup on the mod event bus. Network messages
 * are registered only after common setup fires.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.network.ModMessages;
import com.mojang.logging.LogUtils;

import java.io.File;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(RawsMobSpawnControlMod.MODID)
public class RawsMobSpawnControlMod {
    public static final String MODID = "raws_mob_spawn_control";
    public static final Logger LOGGER = LogUtils.getLogger();

    public RawsMobSpawnControlMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ServerConfig.GENERAL_SPEC, MODID + File.separator + "general.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC, MODID + File.separator + "client.toml");

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers ModMessages.register until after the parallel setup phase and runs it
        // on the main thread, so it does not run at the same time as other mods' setup.
        event.enqueueWork(ModMessages::register);
    }
}
