/*
 * Mod entry point that, when constructed, registers the server-side config spec under its own file
 * name and sets up the packet channel used to push those settings to clients.
 */
package com.gmail.rawlxxxviii.raws_map_nerf;

import com.gmail.rawlxxxviii.raws_map_nerf.config.ModServerConfig;
import com.gmail.rawlxxxviii.raws_map_nerf.network.PacketHandler;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("raws_map_nerf")
public class RawsMapNerfMod
{

    public static final String MODID = "raws_map_nerf";

    public RawsMapNerfMod()
    {
        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ModServerConfig.GENERAL_SPEC, "raws_map_nerf.toml");

        // Register packets
        PacketHandler.init();
    }
}
