/*
 * Builds the client config spec with one hud_settings section. The section holds a switch for the
 * danger indicator HUD and a mode from 0 to 2 for when the exact score is shown. Out-of-range
 * values are corrected back to the default of 2 by the range check.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue enableHudDangerIndicator;
    public static final ForgeConfigSpec.IntValue displayExactDangerScore;

    static {
        // push and pop bracket the section, so both keys are written under [hud_settings] in
        // client.toml.
        BUILDER.push("hud_settings");

        enableHudDangerIndicator = BUILDER
                .comment("Whether the danger indicator HUD is shown")
                .define("enable_hud_danger_indicator", true);

        displayExactDangerScore = BUILDER
                .comment("When to show the exact danger score. 0 = never, 1 = always, 2 = only when score is above 100")
                .defineInRange("display_exact_danger_score", 2, 0, 2);

        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
