/*
 * Builds a client-side Forge config spec once, in the static initializer, with one section holding
 * a saturation tooltip multiplier and a unit label; other code reads the two public value handles
 * through get().
 */
package com.gmail.rawlxxxviii.raws_food_balance.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {
    public static final ForgeConfigSpec GENERAL_SPEC;

    public static ForgeConfigSpec.DoubleValue saturationValueConversion;
    public static ForgeConfigSpec.ConfigValue<? extends String> saturationConversionUnit;


    static {
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        // setupConfig must run before build(), because it both defines the entries on the builder
        // and assigns the two static handles.
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        builder.push("Saturation tooltip");
        builder.comment("The value in the tooltip where it shows how much food of this type has been consumed recently");
        builder.comment("A bread would have a value of 3.0. You can turn this in to a unit, for example to kg, by transforming this value by multiplying it with this number.");
        builder.comment("A value of '0.0' will disable the popup completely.");
        // Range 0 to 100000000, where 0.0 disables the popup. Example: bread's value 3.0 times the
        // default 0.05 gives 0.15 kg.
        saturationValueConversion = builder.defineInRange("saturation_value_conversion", 0.05, 0, 100000000.0);
        saturationConversionUnit = builder.define("saturation_conversion_unit", "kg");
        builder.pop();
    }
}
