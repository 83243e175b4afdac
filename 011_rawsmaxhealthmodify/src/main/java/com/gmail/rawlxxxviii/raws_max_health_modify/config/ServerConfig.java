/*
 * Builds one Forge server config spec in a static initializer, with sections for fall damage
 * scaling, extra player max health, and first-spawn and respawn health fractions. The public value
 * handles and GENERAL_SPEC are shared statics; the two spawn fractions stay private and are
 * reached only through methods that scale a given max health.
 */
package com.gmail.rawlxxxviii.raws_max_health_modify.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfig
{
    public static final ForgeConfigSpec GENERAL_SPEC;


    public static ForgeConfigSpec.DoubleValue fallDamageMultiplier;
    public static ForgeConfigSpec.DoubleValue fallDamageExponent;

    private static ForgeConfigSpec.DoubleValue firstTimeSpawnHealthPercentage;
    private static ForgeConfigSpec.DoubleValue respawnHealthPercentage;

    public static ForgeConfigSpec.DoubleValue extraPlayerHealth;

    /**
     * These bounds are read only once, when the spec is built during class initialization, so
     * changing them afterwards does not widen or narrow the accepted range.
     */
    public static double EXTRA_PLAYER_HEALTH_MIN_VALUE = -1000.0;
    public static double EXTRA_PLAYER_HEALTH_MAX_VALUE = 1000.0;

    /**
     * setupConfig must run before build(), because each define call both registers an entry and
     * assigns its static handle.
     */
    static
    {
        final ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder)
    {
        // Each push opens a named section that lasts until the matching pop, so every section must
        // be popped before the next one starts or its entries nest inside it.
        builder.push("Fall damage compensation");

            builder.comment("Multiplies the damage taken from fall damage.");
            builder.comment("no damage: 0.0");
            builder.comment("Vanilla value: 1.0");
            builder.comment("double damage: 2.0");
            fallDamageMultiplier = builder.defineInRange("fall_damage_multiplier", 1.5, 0.0, 100.0);

            builder.comment("Default the damage is linear based on distance fallen. With this value you can create a more realistic damage scaling where if you fall greater heights it scales exponentially.");
            builder.comment("Vanilla value (keeps it linear): 1.0");
            fallDamageExponent = builder.defineInRange("fall_damage_exponent", 1.25, 1.0, 100.0);

        builder.pop();

        builder.push("Max health player");

            builder.comment("The amount of extra health a player has. Vanilla minecraft player has 20 max_health.");
            builder.comment("Vanilla value: 0.0");
            extraPlayerHealth = builder.defineInRange("extra_player_health", 40.0, EXTRA_PLAYER_HEALTH_MIN_VALUE, EXTRA_PLAYER_HEALTH_MAX_VALUE);

        builder.pop();

        builder.push("Spawn health");

            builder.comment("The percentage of max health a player has when first joining the world.");
            firstTimeSpawnHealthPercentage = builder.defineInRange("first_time_spawn_health_percentage", 1.0, 0.0, 1.0);

            builder.comment("The percentage of max health a player has when respawning.");
            builder.comment("For respawning the default value is set to 60% in order to discourage players respawning when low hp to quickly get high health.");
            respawnHealthPercentage = builder.defineInRange("respawn_health_percentage", 0.4, 0.0, 1.0);

        builder.pop();

    }

    /**
     * @param playerMaxHealth The max health to get the current spawn health from
     * @return The current spawn health to give the player the first time they join
     */
    public static float getFirstSpawnHealth(float playerMaxHealth) {
        // The 0.01 floor keeps the result above zero when the fraction is 0.0; for example, max
        // health 60 times the default 1.0 gives 60.
        return Math.max(0.01f, playerMaxHealth * firstTimeSpawnHealthPercentage.get().floatValue());
    }

    /**
     * @param playerMaxHealth The max health to get the current respawn health from
     * @return The current respawn health to give the player when respawning
     */
    public static float getRespawnHealth(float playerMaxHealth) {
        // With max health 60 and the default fraction 0.4, this returns 24; a fraction of 0.0
        // returns 0.01.
        return Math.max(0.01f, playerMaxHealth * respawnHealthPercentage.get().floatValue());
    }
}
