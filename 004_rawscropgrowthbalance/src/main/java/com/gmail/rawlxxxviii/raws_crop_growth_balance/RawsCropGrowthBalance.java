/*
 * Mod entry point: when Forge constructs the mod, it registers the server config spec built in
 * ServerConfig under the file name raws_crop_growth_balance-server.toml.
 */
package com.gmail.rawlxxxviii.raws_crop_growth_balance;

import com.gmail.rawlxxxviii.raws_crop_growth_balance.config.ServerConfig;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(RawsCropGrowthBalance.MODID)
public class RawsCropGrowthBalance
{
    public static final String MODID = "raws_crop_growth_balance";
    public RawsCropGrowthBalance()
    {
        // Registering here lets Forge load the server config before the crop event handler reads
        // its value.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.GENERAL_SPEC, MODID + "-server.toml");
    }
}
