/*
 * Forge constructs this entry point through @Mod; its constructor only registers ServerConfig's
 * spec as a server config.
 */
package com.gmail.rawlxxxviii.raws_villager_fix;

import com.gmail.rawlxxxviii.raws_villager_fix.config.ServerConfig;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Villager fix mod.
 */
@Mod("raws_villager_fix")
public class RawsVillagerFixMod
{
    /**
     * The Mod id.
     */
    public static final String MODID = "raws_villager_fix";

    /**
     * Instantiates a new Villager fix mod.
     */
    public RawsVillagerFixMod()
    {
        // Registration lets Forge fill the ServerConfig values that the mixins and the crop
        // handler read, using this TOML file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.GENERAL_SPEC, "raws_villager_fix-server.toml");
    }
}
