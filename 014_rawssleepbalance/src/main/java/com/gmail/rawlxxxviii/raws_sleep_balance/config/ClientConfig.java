/*
 * Builds a Forge client config spec with one "Sleep screen info" section holding two integer GUI
 * offsets and an on/off toggle; the static block assigns these value fields while building
 * GENERAL_SPEC.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {

    public static final ForgeConfigSpec GENERAL_SPEC;

    public static ForgeConfigSpec.IntValue guiOffsetX;
    public static ForgeConfigSpec.IntValue guiOffsetY;
    public static ForgeConfigSpec.BooleanValue enable_sleep_screen_gui;

    static {
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        builder.push("Sleep screen info");
        // Offsets default to 10 and are limited to -100000 through 100000.
        guiOffsetX = builder.defineInRange("gui_horizontal_offset", 10, -100000, 100000);
        guiOffsetY = builder.defineInRange("gui_vertical_offset", 10, -100000, 100000);
        enable_sleep_screen_gui = builder.define("enable_sleep_screen_gui", true);
        builder.pop();
    }
}
