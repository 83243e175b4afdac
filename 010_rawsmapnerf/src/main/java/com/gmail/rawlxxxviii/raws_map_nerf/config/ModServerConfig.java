/*
 * Declares the server config that decides which player icons maps show: the static block builds
 * one spec, and setupConfig fills the three BooleanValue fields that ForgeEvents reads when a
 * player joins.
 */
package com.gmail.rawlxxxviii.raws_map_nerf.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModServerConfig {
    public static final ForgeConfigSpec GENERAL_SPEC;

    public static ForgeConfigSpec.BooleanValue isPlayerIconEnabled;
    public static ForgeConfigSpec.BooleanValue isOutsidePlayerIconEnabled;
    public static ForgeConfigSpec.BooleanValue isFarOutsidePlayerIconEnabled;

    static {
        final ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();

        // Must run before build so the three fields are defined and become part of the spec.
        setupConfig(configBuilder);

        GENERAL_SPEC = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        builder.comment("Define whether player icons should be drawn on maps.");
        isPlayerIconEnabled = builder.comment("The arrow when player is inside of map")
                .define("is_player_icon_enabled", true);
        isOutsidePlayerIconEnabled = builder.comment("The big dot when player is outside map(up to about 300 blocks)")
                .define("is_outside_player_icon_enabled", true);
        // Unlike the other two, this defaults to false.
        isFarOutsidePlayerIconEnabled = builder.comment("The small dot when player is far outside map (over about 300 blocks)")
                .define("is_far_outside_player_icon_enabled", false);
    }
}
