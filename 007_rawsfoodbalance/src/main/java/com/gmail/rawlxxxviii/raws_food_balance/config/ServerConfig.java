/*
 * Declares the server-side Forge config spec for food balance: notification thresholds, healing
 * and exhaustion rates, starvation damage and food variety penalties. The static initializer runs
 * setupConfig on a fresh builder. That method defines each entry under its section and stores the
 * returned handle in a public static field, and then GENERAL_SPEC is built from it. Other code
 * reads the handles through get(), and isFastHealEnabled and isSlowHealEnabled turn the two heal
 * amounts into on/off switches where zero means disabled.
 */
package com.gmail.rawlxxxviii.raws_food_balance.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfig {
    /**
     * Shared upper bound for the list size and every count-based variety setting, so each of those
     * counts stays within 1 to 10000.
     */
    private final static int MAX_ALLOWED_LIST_SIZE = 10000;
    public static final ForgeConfigSpec GENERAL_SPEC;

    /**
     * Both thresholds range from -1.0 to 1.0 and are compared against an effectiveness fraction,
     * so any negative value can never be reached and disables its notification.
     */
    public static ForgeConfigSpec.DoubleValue ateTooMuchOfSameItemNotificationThreshold;
    public static ForgeConfigSpec.DoubleValue ateTooFewDistinctItemsNotificationThreshold;

    public static ForgeConfigSpec.DoubleValue baseExhaustionPerSecond;
    public static ForgeConfigSpec.DoubleValue starvationDamagePerSecond;


    /**
     * The heal amounts double as switches: the two is...Enabled methods report true only when the
     * amount is above 0.0.
     */
    public static ForgeConfigSpec.DoubleValue fastHealAmountPerSecond;
    public static ForgeConfigSpec.DoubleValue slowHealAmountPerSecond;
    public static ForgeConfigSpec.DoubleValue fastHealExhaustionAmountPerSecond;
    public static ForgeConfigSpec.DoubleValue slowHealExhaustionAmountPerSecond;
    public static ForgeConfigSpec.IntValue minimumFoodLevelForSlowHeal;

    public static ForgeConfigSpec.BooleanValue enablePerSameItemFoodVarietyCheck;
    public static ForgeConfigSpec.BooleanValue enableDistinctItemsFoodVarietyCheck;

    /**
     * Each count is checked only against its own range of 1 to 10000; the spec does not relate
     * pairs such as min_variety_at and max_variety_at to each other.
     */
    public static ForgeConfigSpec.IntValue lastFoodItemsListSize;
    public static ForgeConfigSpec.IntValue minimumFoodItemsEatenForGeneralFoodVarietyCheck;
    public static ForgeConfigSpec.IntValue maxVarietyAt;
    public static ForgeConfigSpec.IntValue minVarietyAt;
    public static ForgeConfigSpec.DoubleValue foodEffectivenessAtMinimumVariety;
    public static ForgeConfigSpec.IntValue sameItemPenaltyMinimum;
    public static ForgeConfigSpec.IntValue sameItemPenaltyMaximum;
    public static ForgeConfigSpec.DoubleValue foodEffectivenessAtMaximumSameItemEaten;
    public static ForgeConfigSpec.BooleanValue clearEatenFoodItemsOnDeath;

    static {
        // Runs once at class load; every handle is null until setupConfig has run on this builder,
        // and build() afterwards fixes the entries into GENERAL_SPEC.
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    /**
     * Each push opens a named section and each pop closes it. The comment calls before a define
     * are collected onto that next entry, so they must stay directly ahead of the define they
     * describe.
     */
    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        builder.push("Notifications");

        builder.comment("If the effectiveness score of same item eating is is equal or lower than this value, a notification is sent to the player.");
        builder.comment("A negative value will disable this notification completely.");
        // Default 0.045: an effectiveness of 4.5% or less from same-item eating triggers this
        // notice.
        ateTooMuchOfSameItemNotificationThreshold = builder.defineInRange("ate_too_much_of_same_item_notification_threshold", 0.045, -1.0, 1.0);
        builder.comment("If the effectiveness of an eaten item is equal or lower than this value, a more critical notification is sent to the player. ");
        builder.comment("This notification will not be sent if the message ate_too_much_of_same_item_notification_threshold is send.");
        builder.comment("This notification will also not be sent if the player eats a new distinct item.");
        builder.comment("A negative value will disable this notification completely.");
        // The default 0.065 sits above the same-item default of 0.045. An effectiveness of 0.05,
        // for example, crosses only this threshold.
        ateTooFewDistinctItemsNotificationThreshold = builder.defineInRange("ate_too_few_distinct_items_notification_threshold", 0.065, -1.0, 1.0);
        builder.pop();

        builder.push("Food healing");
        builder.comment("Fast heal: When player is saturated and full food; every .5 seconds");
        builder.comment("Slow heal: When players' food is above minimum_food_level_for_slow_heal; every 4 seconds");
        builder.comment("---");
        builder.comment("The amount of hp healed per second when fast healing.");
        builder.comment("Vanilla value: 2f");
        builder.comment("put 0.0 to disable(fast_heal_exhaustion_amount_per_second will also be disabled)");
        fastHealAmountPerSecond = builder.defineInRange("fast_heal_amount_per_second", 0.05d, 0, 1000);
        builder.comment("The amount of saturation lost when fast healing");
        builder.comment("Vanilla value: 2f");
        fastHealExhaustionAmountPerSecond = builder.defineInRange("fast_heal_exhaustion_amount_per_second", 0.05d, 0, 1000);
        builder.comment("The amount of hp healed per second when slow healing.");
        builder.comment("Vanilla value: .25f");
        builder.comment("put 0.0 to disable(slow_heal_exhaustion_amount_per_second will also be disabled)");
        slowHealAmountPerSecond = builder.defineInRange("slow_heal_amount_per_second", 0.02d, 0, 1000);
        builder.comment("The amount of saturation lost when slow healing");
        builder.comment("Vanilla value: .25f");
        slowHealExhaustionAmountPerSecond = builder.defineInRange("slow_heal_exhaustion_amount_per_second", 0.02d, 0, 1000);
        builder.comment("The minimum amount of food needed in order to slow heal.");
        builder.comment("Vanilla value: 18");
        // The range 0 to 20 matches a full food bar of 20, and the default of 15 lets slow healing
        // start below the vanilla 18.
        minimumFoodLevelForSlowHeal = builder.defineInRange("minimum_food_level_for_slow_heal", 15, 0, 20);
        builder.pop();

        builder.push("passive exhaustion");
        builder.comment("The amount of exhaustion per second. Ticks always (every 4 seconds) and is on top of any other exhaustion from like healing or jumping.");
        builder.comment("Vanilla value: 0.0");
        builder.comment("Example: To deplete the food bar over six full minecraft days of 20 minutes. 120 minutes = 7200 seconds. 20(full food) / 7200 = 0.0027778");
        builder.comment("Note: After saturation is depleted the food bar depletes at the same rate (only if not in peaceful mode). After the food bar depletes as well players will starve, taking starve_damage_per_second per second.");
        // With the default 0.002 per second and the 4-second tick, each tick adds 0.008
        // exhaustion.
        baseExhaustionPerSecond = builder.defineInRange("passive_exhaustion_per_second", 0.0020, 0, 20);
        builder.pop();

        builder.push("Starvation damage");
        builder.comment("The amount of damage per second a player receives (ticks every 4 seconds)");
        builder.comment("Vanilla value: 0.25");
        builder.comment("Difficulties: (normal vanilla behavior)");
        builder.comment(" - hard: player can die");
        builder.comment(" - normal: players' health drops to 1");
        builder.comment(" - other: players' health drops to 10");
        // The default 0.5 per second is twice the vanilla 0.25, which comes to 2.0 damage on each
        // 4-second tick.
        starvationDamagePerSecond = builder.defineInRange("starvation_damage_per_second", 0.5, 0, 10000000);
        builder.pop();

        builder.push("Food variety");
        builder.comment("Manage how much penalty for eating the same food over and over.");
        builder.comment("There will be a list, holding the last eaten foods.");
        builder.comment("Then there is a penalty based on general variety and another based on how often a specific item has been eaten.");
        builder.comment("The lowest of these two penalties will result in the effectiveness of the eaten food.");
        builder.comment("----");
        builder.comment("Should there be a penalty for eating the same item too often.");
        enablePerSameItemFoodVarietyCheck = builder.define("enable_per_same_item_food_variety_check", true);
        builder.comment("should there be a penalty for eating too few different food types.");
        enableDistinctItemsFoodVarietyCheck = builder.define("enable_distinct_items_food_variety_check", true);
        builder.comment("The amount of saturation units of eaten items to take into account.");
        builder.comment("For each item eaten, the item will be added to the list as many times as the value of the eaten food's saturation * nutrition rounded and with a minimum of 1.");
        builder.comment("Example: A bread has nutritional value of 5 and saturation of .6. This is 3 and the bread is therefore added three times to the list.");
        // Default 500 slots. At 3 slots per bread, as in the entry example, the list covers about
        // the last 166 breads.
        lastFoodItemsListSize = builder.defineInRange("last_food_items_list_size", 500, 1, MAX_ALLOWED_LIST_SIZE);
        builder.comment("The minimum amount of last eaten items to start checking general food variety.");
        // With the default of 150, the distinct-item check waits until 150 of the 500 slots are
        // filled.
        minimumFoodItemsEatenForGeneralFoodVarietyCheck = builder.defineInRange("minimum_food_items_eaten_for_general_food_variety_check", 150, 1, MAX_ALLOWED_LIST_SIZE);
        builder.comment("The amount of different items eaten where it is considered maximum variety. From where there is no penalty for food_effectiveness_at_minimum_variety.");
        maxVarietyAt = builder.defineInRange("max_variety_at", 8, 1, MAX_ALLOWED_LIST_SIZE);
        builder.comment("The amount of different items eaten where it is considered minimum variety. Where there is maximum penalty for food_effectiveness_at_minimum_variety");
        minVarietyAt = builder.defineInRange("min_variety_at", 1, 1, MAX_ALLOWED_LIST_SIZE);
        builder.comment("The percentage of how effective the food is when at minimum variety level.");
        // A fraction from 0 to 1. The default 0.6 means food gives 60% of its value when the list
        // holds only min_variety_at distinct items.
        foodEffectivenessAtMinimumVariety = builder.defineInRange("food_effectiveness_at_minimum_variety", 0.6, 0, 1);
        builder.comment("The amount of same items eaten within the last eaten items will have no penalty for food_effectiveness_at_maximum_same_item_eaten");
        // With the defaults of 50 and 200, up to 50 copies of one item carry no penalty. At 200
        // copies the effectiveness falls to food_effectiveness_at_maximum_same_item_eaten, default
        // 0.35.
        sameItemPenaltyMinimum = builder.defineInRange("same_item_penalty_minimum", 50, 1, MAX_ALLOWED_LIST_SIZE);
        builder.comment("The amount of same items eaten within the last eaten items will give maximum penalty for food_effectiveness_at_maximum_same_item_eaten");
        sameItemPenaltyMaximum = builder.defineInRange("same_item_penalty_maximum", 200, 1, MAX_ALLOWED_LIST_SIZE);
        builder.comment("How effective the food item is, when eating the same item at maximum amount.");
        foodEffectivenessAtMaximumSameItemEaten = builder.defineInRange("food_effectiveness_at_maximum_same_item_eaten", 0.35, 0, 1);
        builder.comment("Should the list of last eaten items be cleared on death.");
        // ForgeEvents.onPlayerRespawn reads this value. Because it defaults to false, the list
        // survives death unless it is enabled.
        clearEatenFoodItemsOnDeath = builder.define("clear_eaten_food_items_on_death", false);
        builder.pop();
    }

    /**
     * True only for a positive amount. Since the range floor is 0, exactly 0.0 is the only setting
     * that disables fast healing.
     */
    public static boolean isFastHealEnabled() {
        return fastHealAmountPerSecond.get() > 0.0;
    }

    /**
     * Same rule as isFastHealEnabled, applied to slow_heal_amount_per_second.
     */
    public static boolean isSlowHealEnabled() {
        return slowHealAmountPerSecond.get() > 0.0;
    }
}
