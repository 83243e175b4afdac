/*
 * Entry point the mod loader builds once, at startup. The constructor registers two config files,
 * a shared one backed by ServerConfig.GENERAL_SPEC and a client-only one backed by
 * ClientConfig.SPEC, and hooks common setup on the mod event bus. Network message registration
 * waits until that setup event fires.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.network.ModMessages;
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
    /**
     * Also serves as the mod id on the event subscriber annotations, the key and category names,
     * the command root and the config folder name.
     */
    public static final String MODID = "raws_dynamic_difficulty";

    public static final Logger LOGGER = LogUtils.getLogger();

    public RawsMobSpawnControlMod() {
        // Config paths join the mod id and the file name with File.separator, so both files sit in
        // a subfolder named after the mod id.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ServerConfig.GENERAL_SPEC, MODID + File.separator + "general.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC, MODID + File.separator + "client.toml");
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
    }

    /**
     * enqueueWork defers ModMessages.register until after the parallel setup phase, so message
     * registration does not run alongside other mods' setup.
     */
    private void commonSetup(final FMLCommonSetupEvent event) { event.enqueueWork(ModMessages::register); }
}
