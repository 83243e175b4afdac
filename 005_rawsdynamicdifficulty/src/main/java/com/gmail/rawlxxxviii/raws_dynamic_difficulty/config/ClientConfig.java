/*
 * Defines the client-side config spec for the danger indicator HUD, with both options under a
 * "hud_settings" section. The spec is built once in the static initializer.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue enableHudDangerIndicator;
    public static final ForgeConfigSpec.IntValue displayExactDangerScore;

    static {
        BUILDER.push("hud_settings");

        enableHudDangerIndicator = BUILDER
                .comment("Whether the danger indicator HUD is shown")
                .define("enable_hud_danger_indicator", true);

        // Stored as an int mode, not a boolean. Values outside 0 to 2 are rejected by the range,
        // and 2 is the default.
        displayExactDangerScore = BUILDER
                .comment("When to show the exact danger score. 0 = never, 1 = always, 2 = only when score is above 100%")
                .defineInRange("display_exact_danger_score", 2, 0, 2);

        BUILDER.pop();

        // build must follow pop, so the section is closed before the spec is frozen.
        SPEC = BUILDER.build();
    }
}
