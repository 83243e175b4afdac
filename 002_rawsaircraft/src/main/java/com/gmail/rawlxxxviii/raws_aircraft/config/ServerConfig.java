/*
 * Builds the server-side Forge config spec with the same pattern as the client config: a static
 * block creates one builder, setupConfig defines every value, then build() produces GENERAL_SPEC.
 * It holds the item-drop flag, a global energy cost multiplier and one health value per aircraft,
 * grouped in an "Aircraft hp" section.
 */
package com.gmail.rawlxxxviii.raws_aircraft.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfig {

    public static final ForgeConfigSpec GENERAL_SPEC;

    static {
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    /**
     * These fields have no initializers, so the handles that setupConfig assigns while the earlier
     * static block runs are not overwritten.
     */
    public static ForgeConfigSpec.ConfigValue<Boolean> dropAircraftItemOnDestroy;
    public static ForgeConfigSpec.DoubleValue globalEnergyCostMultiplier;
    public static ForgeConfigSpec.IntValue albatrossHp;
    public static ForgeConfigSpec.IntValue mercatorHp;
    public static ForgeConfigSpec.IntValue cessnaHp;
    public static ForgeConfigSpec.IntValue fMc24Hp;
    public static ForgeConfigSpec.IntValue hummingbirdHp;

    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        builder.comment("If true: the aircraft will drop as an item with 1 hp, when the aircraft is destroyed. If false the item will not drop.");
        dropAircraftItemOnDestroy = builder.define("drop_aircraft_item_on_destroy", false);

        builder.comment("Use a value of 0.5 to make all aircraft use half of the energy it would normally use. If you want all aircraft to use more energy put in a higher number.");
        builder.comment(" - Does not change the amount energy retrieved from items, which is shown in the item tooltips. But it changes how much the aircraft consumes per tick.");
        // A lower bound of 0 allows a multiplier of exactly zero, unlike the client sensitivities,
        // which must stay above zero.
        globalEnergyCostMultiplier = builder.defineInRange("global_energy_cost_multiplier", 1.0D, 0, 1000000D);

        // The push opens the "Aircraft hp" section that holds the hp values; the matching pop
        // below returns the builder to the top level for anything defined later.
        builder.push("Aircraft hp");
        builder.comment("Set the health values of aircraft.");
        // Each aircraft's health is bounded to 1 to 1000, so none can be configured with zero or
        // negative hp.
        albatrossHp = builder.defineInRange("albatross_plane_hp", 70, 1, 1000);
        mercatorHp = builder.defineInRange("mercator_plane_hp", 90, 1, 1000);
        cessnaHp = builder.defineInRange("cessna_plane_hp", 160, 1, 1000);
        fMc24Hp = builder.defineInRange("fMc24_fighter_plane_hp", 160, 1, 1000);
        hummingbirdHp = builder.defineInRange("hummingbird_helicopter_hp", 130, 1, 1000);
        builder.pop();
    }

}
