/*
 * Defines one Forge config spec of server-side values: cost settings for the transcription and
 * attunement tables, and the area effects of the disruption table and absorption chamber. It also
 * turns the rarity and level values into lapis and XP costs. The static initializer runs
 * setupConfig on a fresh builder and only then builds GENERAL_SPEC, so every handle field is
 * assigned before the spec exists. The public handles are read directly by other code. The rarity
 * and level handles are private and reached only through the four cost methods, which read the
 * current config values on each call.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.config;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfig {
    public static final ForgeConfigSpec GENERAL_SPEC;
    /**
     * The multipliers accept 0.0 to 100.0. The attunement defaults (1.4 for lapis, 1.8 for XP) sit
     * above the transcription defaults of 1.0.
     */
    public static ForgeConfigSpec.DoubleValue TRANSCRIPTION_LAPIS_COST_MULTIPLIER;
    public static ForgeConfigSpec.DoubleValue TRANSCRIPTION_XP_COST_MULTIPLIER;
    public static ForgeConfigSpec.DoubleValue ATTUNEMENT_LAPIS_COST_MULTIPLIER;
    public static ForgeConfigSpec.DoubleValue ATTUNEMENT_XP_COST_MULTIPLIER;
    public static ForgeConfigSpec.IntValue ENCHANTMENT_BASE_LAPIS_COST;
    public static ForgeConfigSpec.IntValue ENCHANTMENT_BASE_XP_COST;
    public static ForgeConfigSpec.IntValue ENCHANTMENT_COUNT_LAPIS_COST;
    /**
     * The count and level exponents have a lower bound of 1.0, so raising a base of at least 1
     * never makes it smaller than the linear amount.
     */
    public static ForgeConfigSpec.DoubleValue ENCHANTMENT_COUNT_LAPIS_COST_EXPONENT;
    public static ForgeConfigSpec.IntValue ENCHANTMENT_COUNT_XP_COST;
    public static ForgeConfigSpec.DoubleValue ENCHANTMENT_COUNT_XP_COST_EXPONENT;

    // Enchantment Rarity Costs
    private static ForgeConfigSpec.IntValue COMMON_LAPIS_COST;
    private static ForgeConfigSpec.IntValue UNCOMMON_LAPIS_COST;
    private static ForgeConfigSpec.IntValue RARE_LAPIS_COST;
    private static ForgeConfigSpec.IntValue VERY_RARE_LAPIS_COST;
    private static ForgeConfigSpec.IntValue COMMON_XP_COST;
    private static ForgeConfigSpec.IntValue UNCOMMON_XP_COST;
    private static ForgeConfigSpec.IntValue RARE_XP_COST;
    private static ForgeConfigSpec.IntValue VERY_RARE_XP_COST;

    // Additional cost values for enchantment levels above 1
    private static ForgeConfigSpec.IntValue ENCHANTMENT_LEVEL_LAPIS_COST;
    private static ForgeConfigSpec.DoubleValue ENCHANTMENT_LEVEL_LAPIS_COST_EXPONENT;
    private static ForgeConfigSpec.IntValue ENCHANTMENT_LEVEL_XP_COST;
    private static ForgeConfigSpec.DoubleValue ENCHANTMENT_LEVEL_XP_COST_EXPONENT;

    /**
     * Both usage durations are counted in ticks and limited to the range 0 through 6000.
     */
    public static ForgeConfigSpec.IntValue DISRUPTING_TABLE_WITHER_ON_USAGE_DURATION;
    public static ForgeConfigSpec.IntValue DISRUPTING_TABLE_POISON_ON_USAGE_DURATION;

    /**
     * Read by DisruptionTableBlockEntity.serverTick, which applies its area effect only while this
     * value is above 0.
     */
    public static ForgeConfigSpec.IntValue DISRUPTING_TABLE_VICINITY_CURSE_EFFECT_DURATION;

    public static ForgeConfigSpec.BooleanValue ENABLE_AREA_POISON_ON_ABSORPTION_CHAMBER_USAGE;
    public static ForgeConfigSpec.IntValue LOWER_XP_POINTS_REWARD_FOR_USING_ABSORPTION_CHAMBER;
    public static ForgeConfigSpec.IntValue UPPER_XP_POINTS_REWARD_FOR_USING_ABSORPTION_CHAMBER;

    static {
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    /**
     * Each push opens a named section that the matching pop closes, so moving a define across a
     * pop moves that entry into another section of the file. A comment call attaches its text to
     * the entry defined after it. Each defineInRange call takes the key, the default value, then
     * the minimum and maximum.
     */
    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        builder.push("Global Cost Multipliers");
        // This text attaches only to the first multiplier defined after it, not to all four.
        builder.comment("These multipliers affect all the cost values. For easy tweaking.");
        TRANSCRIPTION_LAPIS_COST_MULTIPLIER = builder.defineInRange("transcription_lapis_cost_multiplier", 1.0, 0.0, 100.0);
        TRANSCRIPTION_XP_COST_MULTIPLIER = builder.defineInRange("transcription_xp_cost_multiplier", 1.0, 0.0, 100.0);
        ATTUNEMENT_LAPIS_COST_MULTIPLIER = builder.defineInRange("attunement_lapis_cost_multiplier", 1.4, 0.0, 100.0);
        ATTUNEMENT_XP_COST_MULTIPLIER = builder.defineInRange("attunement_xp_cost_multiplier", 1.8, 0.0, 100.0);
        builder.pop();


        builder.push("Base Cost");
        // The comment is chained onto this define, so the text belongs to the base lapis entry and
        // not to the XP entry that follows.
        ENCHANTMENT_BASE_LAPIS_COST = builder.comment("The base cost for using either the transcription or attunement table.")
                .defineInRange("enchanting_base_lapis_cost", 14, 0, 10000);
        ENCHANTMENT_BASE_XP_COST = builder.defineInRange("enchanting_base_xp_cost", 260, 0, 1000000);
        builder.pop();

        builder.push("Enchantment Count Cost");
        builder.comment("The cost based on amount of enchantments that will be on the result item.");
        builder.comment("Calculation: ([amount of enchantments] * [cost])^[exponent].");
        ENCHANTMENT_COUNT_LAPIS_COST = builder.defineInRange("enchantment_count_lapis_cost", 3, 0, 10000);
        ENCHANTMENT_COUNT_LAPIS_COST_EXPONENT = builder.defineInRange("enchantment_count_lapis_cost_exponent", 1.3, 1.0, 100.0);
        ENCHANTMENT_COUNT_XP_COST = builder.comment("Flat XP points cost added per enchantment on the final output book.")
                .defineInRange("enchantment_count_xp_cost", 45, 0, 1000000);
        ENCHANTMENT_COUNT_XP_COST_EXPONENT = builder.defineInRange("enchantment_count_xp_cost_exponent", 1.4, 1.0, 100.0);
        builder.pop();

        builder.push("Enchantment Rarity Costs");
        builder.comment("Costs per rarity of each enchantment in the result item.");
        // The rarity costs have their own caps: 64 for lapis and 500 for XP. Both are far below
        // the caps of the other cost entries.
        COMMON_LAPIS_COST = builder.defineInRange("lapis_common_cost", 2, 0, 64);
        UNCOMMON_LAPIS_COST = builder.defineInRange("lapis_uncommon_cost", 10, 0, 64);
        RARE_LAPIS_COST = builder.defineInRange("lapis_rare_cost", 35, 0, 64);
        VERY_RARE_LAPIS_COST = builder.defineInRange("lapis_very_rare_cost", 42, 0, 64);
        COMMON_XP_COST = builder.defineInRange("xp_common_cost", 5, 0, 500);
        UNCOMMON_XP_COST = builder.defineInRange("xp_uncommon_cost", 30, 0, 500);
        RARE_XP_COST = builder.defineInRange("xp_rare_cost", 190, 0, 500);
        VERY_RARE_XP_COST = builder.defineInRange("xp_very_rare_cost", 220, 0, 500);
        builder.pop();

        builder.push("Enchantment Level Costs");
        builder.comment("Extra costs for levels above level 1");
        builder.comment("calculation: (enchantment level - 1) * cost) ^ [exponent]");
        // These entries feed getLapisCostForEnchantmentLevel and getXpCostForEnchantmentLevel at
        // the end of this class.
        ENCHANTMENT_LEVEL_LAPIS_COST = builder.defineInRange("enchantment_level_lapis_cost", 10, 0, 10000);
        ENCHANTMENT_LEVEL_LAPIS_COST_EXPONENT = builder.defineInRange("enchantment_level_lapis_cost_exponent", 1.25, 1.0, 100.0);
        ENCHANTMENT_LEVEL_XP_COST = builder.defineInRange("enchantment_level_xp_cost", 30, 0, 1000000);
        ENCHANTMENT_LEVEL_XP_COST_EXPONENT = builder.defineInRange("enchantment_level_xp_cost_exponent", 1.25, 1.0, 100.0);
        builder.pop();

        builder.push("Disrupting table Area Effects");
        builder.comment("The time in ticks(20 per second) the wither III effect from standing next will last.");
        DISRUPTING_TABLE_VICINITY_CURSE_EFFECT_DURATION = builder.defineInRange("disrupting_table_vicinity_curse_effect_duration", 180, 0, 6000);
        builder.comment("The time in ticks(20 per second) the wither III effect from using the disruption table will last.");
        DISRUPTING_TABLE_WITHER_ON_USAGE_DURATION = builder.defineInRange("disruption_table_wither_on_usage_duration", 100, 0, 6000);
        builder.comment("The time in ticks(20 per second) the Poison I effect from using the disruption table will last.");
        DISRUPTING_TABLE_POISON_ON_USAGE_DURATION = builder.defineInRange("disruption_table_poison_on_usage_duration", 400, 0, 6000);
        builder.pop();

        builder.push("Absorption table Area Effects");
        builder.comment("Whether standing next to it applies short poison effect");
        // Unlike defineInRange, define takes no bounds; it creates a boolean entry that defaults
        // to true.
        ENABLE_AREA_POISON_ON_ABSORPTION_CHAMBER_USAGE = builder.define("enable_area_poison_on_absorption_chamber_usage", true);
        builder.comment("The lower amount of xp rewarded. Random value is chosen between lower and upper");
        LOWER_XP_POINTS_REWARD_FOR_USING_ABSORPTION_CHAMBER = builder.defineInRange("lower_xp_points_reward_for_using_absorption_table", 60, 0, 1000000);
        builder.comment("The lower amount of xp rewarded. Random value is chosen between lower and upper");
        UPPER_XP_POINTS_REWARD_FOR_USING_ABSORPTION_CHAMBER = builder.defineInRange("upper_xp_points_reward_for_using_absorption_table", 210, 0, 1000000);
        builder.pop();
    }

    /**
     * Maps the rarity returned by m_44699_ to its configured lapis cost. The switch expression
     * names all four rarities, so it needs no default branch. With default values, a rare
     * enchantment costs 35 lapis.
     */
    public static int getLapisCostForRarity(Enchantment enchantment) {
        return switch (enchantment.m_44699_()) {
            case COMMON -> COMMON_LAPIS_COST.get();
            case UNCOMMON -> UNCOMMON_LAPIS_COST.get();
            case RARE -> RARE_LAPIS_COST.get();
            case VERY_RARE -> VERY_RARE_LAPIS_COST.get();
        };
    }

    /**
     * Works the same way as getLapisCostForRarity but reads the XP entries instead. With default
     * values, a rare enchantment costs 190 XP points and a common one costs 5.
     */
    public static int getXpCostForRarity(Enchantment enchantment) {
        return switch (enchantment.m_44699_()) {
            case COMMON -> COMMON_XP_COST.get();
            case UNCOMMON -> UNCOMMON_XP_COST.get();
            case RARE -> RARE_XP_COST.get();
            case VERY_RARE -> VERY_RARE_XP_COST.get();
        };
    }

    /**
     * Returns the extra lapis for levels above 1, computed as ((level - 1) * cost) raised to the
     * exponent and rounded to the nearest int. Level 1, level 0 and negative levels all cost 0.
     * With default values, level 2 gives 10^1.25 ≈ 17.78, returned as 18. Level 3 gives 20^1.25 ≈
     * 42.29, returned as 42. A result above the int range becomes Integer.MAX_VALUE through the
     * cast.
     */
    public static int getLapisCostForEnchantmentLevel(int level) {
        if (level <= 1) return 0;
        double baseCalculated = (level - 1) * ENCHANTMENT_LEVEL_LAPIS_COST.get();
        return (int) Math.round(Math.pow(baseCalculated, ENCHANTMENT_LEVEL_LAPIS_COST_EXPONENT.get()));
    }

    /**
     * Uses the same formula with the XP entries. With default values, level 2 gives 30^1.25 ≈
     * 70.21, returned as 70. Level 3 gives 60^1.25 ≈ 166.99, returned as 167.
     */
    public static int getXpCostForEnchantmentLevel(int level) {
        if (level <= 1) return 0;
        double baseCalculated = (level - 1) * ENCHANTMENT_LEVEL_XP_COST.get();
        return (int) Math.round(Math.pow(baseCalculated, ENCHANTMENT_LEVEL_XP_COST_EXPONENT.get()));
    }
}
