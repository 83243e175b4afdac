/*
 * Defines a Forge client config spec with one boolean option, whether free look works while
 * riding, defaulting to true.
 */
package com.gmail.rawlxxxviii.raws_look_around.client;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {
    public static final ForgeConfigSpec GENERAL_SPEC;

    public static ForgeConfigSpec.BooleanValue isLookAroundAvailableInVehicle;

    static {
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        // Options must be defined before build(), or they are left out of GENERAL_SPEC.
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        isLookAroundAvailableInVehicle = builder
                .comment("Whether free look can be used while riding an entity or vehicle.")
                .define("is_look_around_available_in_vehicle", true);
    }
}
