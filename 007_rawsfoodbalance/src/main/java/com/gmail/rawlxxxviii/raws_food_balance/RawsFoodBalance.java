/*
 * Entry point of the mod. The constructor runs at load time: it subscribes commonSetup to the mod
 * event bus and registers two config files, a server file backed by ServerConfig and a client file
 * backed by ClientConfig. Network packet registration waits until common setup.
 */
package com.gmail.rawlxxxviii.raws_food_balance;

import com.gmail.rawlxxxviii.raws_food_balance.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_food_balance.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_food_balance.network.PacketHandler;
import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(RawsFoodBalance.MODID)
public class RawsFoodBalance
{

    public static final String MODID = "raws_food_balance";
    public static final Logger LOGGER = LogUtils.getLogger();


    public RawsFoodBalance()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);

        // The server-type config governs the food variety rules, which the capability later copies
        // through setConfigValues.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.GENERAL_SPEC, "raws_food_balance-server.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.GENERAL_SPEC, "raws_food_balance-client.toml");
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event)
    {
        // PacketHandler.register is queued with enqueueWork, so it runs on the main thread after
        // the parallel setup dispatch rather than inside the event handler.
        event.enqueueWork(PacketHandler::register);
    }
}
