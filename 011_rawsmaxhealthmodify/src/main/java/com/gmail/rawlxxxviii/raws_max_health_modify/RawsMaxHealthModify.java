/*
 * Mod entry point. The constructor registers a common setup listener and the server config spec
 * under a fixed file name, and common setup then loads the stored per-player amounts.
 */
package com.gmail.rawlxxxviii.raws_max_health_modify;

import com.gmail.rawlxxxviii.raws_max_health_modify.config.CustomPlayerHealth;
import com.gmail.rawlxxxviii.raws_max_health_modify.config.ServerConfig;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(RawsMaxHealthModify.MODID)
public class RawsMaxHealthModify
{
    public static final String MODID = "raws_max_health_modify";

    public RawsMaxHealthModify()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The listener goes on the mod event bus, so commonSetup runs later during mod loading,
        // not inside this constructor.
        modEventBus.addListener(this::commonSetup);

        // The file name is given explicitly; the tests delete and write this same name under the
        // config folder.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.GENERAL_SPEC, MODID + "-server.toml");
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // The stored per-player amounts are read before any player joins, so the first set keeps
        // the entries already in custom_extra_player_health.json.
        CustomPlayerHealth.initialize();
    }
}
