/*
 * Builds a Forge config spec with a single crop growth speed setting; the static block fills a
 * builder and builds it into GENERAL_SPEC, which the mod entry point registers.
 */
package com.gmail.rawlxxxviii.raws_crop_growth_balance.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfig
{
    public static final ForgeConfigSpec GENERAL_SPEC;
    public static ForgeConfigSpec.DoubleValue
        cropGrowthSpeedPercentage;
    static {
        // Use the builder to build a config spec
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        // setupConfig must run before build(), since the spec only holds entries defined on the
        // builder beforehand.
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }
    private static void setupConfig(ForgeConfigSpec.Builder builder)
    {
        // push and pop open and close the section that groups this key in the TOML file.
        builder.push("Crop growth limiter");
        // The default of 0.2 means crops grow at about 20% of normal speed, and values outside 0
        // to 1 fail the range check.
        cropGrowthSpeedPercentage = builder
                .comment("Limits the growth of crops where 0 is no growth 1 is 100% or default speed and .5 is 50% of speed, making the crop growth twice as long as normal.")
                .defineInRange("crop_growth_speed_percentage", .2, 0, 1);
        builder.pop();
    }
}
