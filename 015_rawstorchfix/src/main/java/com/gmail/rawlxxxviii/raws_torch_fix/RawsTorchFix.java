/*
 * Mod entry point. The constructor adds the common setup listener, registers the common and server
 * config files, and loads the common file at once. It then attaches the two deferred registers to
 * the mod event bus. The packet channel is registered later, during common setup, through
 * enqueueWork.
 */
package com.gmail.rawlxxxviii.raws_torch_fix;

import com.gmail.rawlxxxviii.raws_torch_fix.config.CommonConfig;
import com.gmail.rawlxxxviii.raws_torch_fix.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_torch_fix.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_torch_fix.registry.Registry;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod(RawsTorchFix.MODID)
public class RawsTorchFix
{
    public static final String MODID = "raws_torch_fix";

    public RawsTorchFix()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.COMMON_CONFIG, MODID + "-common.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.GENERAL_SPEC, MODID + "-server.toml");
        // The torch blocks read torchlightLevel when they are built at registration, which comes
        // before the registered config is loaded, so the file is loaded here first.
        CommonConfig.loadConfig(CommonConfig.COMMON_CONFIG, FMLPaths.CONFIGDIR.get().resolve(MODID + "-common.toml"));

        // Both registers are attached after the early config load, which the comment above
        // requires for the torch blocks.
        Registry.CUSTOM_BLOCK_REGISTRY.register(modEventBus);
        Registry.MINECRAFT_OVERRIDE_ITEM_REGISTRY.register(modEventBus);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // enqueueWork runs register on the main thread once parallel setup is done, so the channel
        // exists before sendToPlayer is used.
        event.enqueueWork(PacketHandler::register);
    }
}
