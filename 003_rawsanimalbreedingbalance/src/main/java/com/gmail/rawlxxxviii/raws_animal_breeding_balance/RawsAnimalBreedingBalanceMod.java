/*
 * Registers the server config spec from ServerConfig under its own TOML file name when Forge
 * constructs the mod, which is the only setup this entry class does.
 */
package com.gmail.rawlxxxviii.raws_animal_breeding_balance;

import com.gmail.rawlxxxviii.raws_animal_breeding_balance.config.ServerConfig;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("raws_animal_breeding_balance")
public class RawsAnimalBreedingBalanceMod {
    public static final String MODID = "raws_animal_breeding_balance";

    public RawsAnimalBreedingBalanceMod() {
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.SERVER,
                ServerConfig.GENERAL_SPEC,
                "raws_animal_breeding_balance-server.toml");
    }
}
