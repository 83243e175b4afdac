/*
 * Entry point of the mod. The constructor hooks commonSetup onto the mod event bus, registers this
 * instance on the Forge event bus, and registers one server config and one client config under
 * fixed file names. Network packets are registered during common setup, and logWarning lets other
 * classes reach the shared logger.
 */
package com.gmail.rawlxxxviii.raws_revival;

import com.gmail.rawlxxxviii.raws_revival.client.ClientConfig;
import com.gmail.rawlxxxviii.raws_revival.config.ModServerConfig;
import com.gmail.rawlxxxviii.raws_revival.network.PacketHandler;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(RawsRevivalMod.MODID)
public class RawsRevivalMod
{
    public static final String MODID = "raws_revival";
    private static final Logger LOGGER = LogUtils.getLogger();

    public RawsRevivalMod()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);
        MinecraftForge.EVENT_BUS.register(this);
        // Each spec gets its own file name, so the server and client settings are stored in
        // separate files.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ModServerConfig.GENERAL_SPEC, "raws_revival.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.GENERAL_SPEC, "raws_revival-client.toml");
    }


    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event)
    {
        // enqueueWork runs PacketHandler.register after the setup event, on the main thread,
        // instead of on the thread that delivers the event.
        event.enqueueWork(PacketHandler::register);
    }

    public static void logWarning(String text)
    {
        LOGGER.warn(text);
    }
}
