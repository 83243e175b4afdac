/*
 * Declares the server-side Forge configuration for food, healing, sleep, bed comfort,
 * sleep-position familiarity and food variety. The static initializer calls setupConfig, which
 * defines every entry on a ForgeConfigSpec.Builder and stores each returned value handle in a
 * static field; the builder is then frozen into GENERAL_SPEC. Other code reads settings through
 * those handles with get(), while a few helpers derive values: heal-enabled checks, spawn health
 * scaled from max health, and the bed quality strings parsed into BedQuality objects. Entries are
 * grouped into sections by matched push and pop calls, so keys belong to whichever section is open
 * when they are defined.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.config;

import com.gmail.rawlxxxviii.raws_food_heal_modify.RawsFoodHealModifyMod;
import com.gmail.rawlxxxviii.raws_food_heal_modify.util.data.BedQuality;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds only static state; every value handle is assigned once, during class initialisation, and
 * is not reassigned afterwards.
 */
public class ServerConfig {
    /**
     * Shared cap for the food-variety settings: it is both the default and the upper bound of the
     * eaten-items list size, and the upper bound of every count compared against that list.
     */
    private static final int MAX_ALLOWED_LIST_SIZE = 200;
    /**
     * Assigned only at the end of the static initializer, after setupConfig has defined every
     * entry, so it includes all the value handles below.
     */
    public static final ForgeConfigSpec GENERAL_SPEC;

    /**
     * Boolean switch read elsewhere to decide whether debug output is produced; defaults to false.
     */
    public static ForgeConfigSpec.BooleanValue isDebug;

    //Quality
    private static ForgeConfigSpec.ConfigValue<List<? extends String>> bedQualityList;
    /**
     * The four default bed values apply to beds that no bed_quality_list entry matches, and each
     * is range-checked to 0..1.
     */
    public static ForgeConfigSpec.DoubleValue defaultBedQualityMinimum;
    public static ForgeConfigSpec.DoubleValue defaultBedQualityMaximum;
    public static ForgeConfigSpec.DoubleValue defaultBedBreakChance;
    public static ForgeConfigSpec.DoubleValue defaultBedDestroyOnBreakChance;
    public static ForgeConfigSpec.BooleanValue sendSleepQualityMessages;
    public static ForgeConfigSpec.ConfigValue<String> goodSleepMessageOverride;
    public static ForgeConfigSpec.ConfigValue<String> badSleepMessageOverride;
    /**
     * Sleep quality is compared against these two thresholds; both are bounded to 0..1, the same
     * scale as the bed quality values.
     */
    public static ForgeConfigSpec.DoubleValue badSleepMessageThreshold;
    public static ForgeConfigSpec.DoubleValue goodSleepMessageThreshold;

    //Sleep position familarity
    public static ForgeConfigSpec.BooleanValue sendSleepFamiliarityMessages;
    public static ForgeConfigSpec.ConfigValue<String> familiarAreaSleepMessageOverride;
    public static ForgeConfigSpec.ConfigValue<String> unfamiliarAreaSleepMessageOverride;
    public static ForgeConfigSpec.DoubleValue familiarAreaSleepMessageThreshold;
    public static ForgeConfigSpec.DoubleValue unfamiliarAreaSleepMessageThreshold;

    /**
     * The two spawn percentages are private and reached only through getFirstSpawnHealth and
     * getRespawnHealth, which scale them by max health and apply a floor.
     */
    private static ForgeConfigSpec.DoubleValue firstTimeSpawnHealthPercentage;
    private static ForgeConfigSpec.DoubleValue respawnHealthPercentage;
    public static ForgeConfigSpec.DoubleValue healAmountAfterGoodSleep;
    public static ForgeConfigSpec.DoubleValue healAmountAfterBadSleep;
    public static ForgeConfigSpec.IntValue familiarSleepPositionsListSize;
    public static ForgeConfigSpec.IntValue minimumSleepTimesForMaxFamiliarity;
    public static ForgeConfigSpec.DoubleValue familiarAreaRadius;
    public static ForgeConfigSpec.DoubleValue unfamiliarPenaltyFactor;

    public static ForgeConfigSpec.IntValue saturationLostAfterGoodSleep;
    public static ForgeConfigSpec.IntValue saturationLostAfterBadSleep;
    public static ForgeConfigSpec.IntValue minimumRemainingFoodAmountAfterSleep;
    public static ForgeConfigSpec.DoubleValue extraPlayerHealth;
    public static ForgeConfigSpec.DoubleValue baseExhaustionPerSecond;
    public static ForgeConfigSpec.DoubleValue starvationDamagePerSecond;
    public static ForgeConfigSpec.DoubleValue fastHealAmountPerSecond;
    public static ForgeConfigSpec.DoubleValue slowHealAmountPerSecond;
    public static ForgeConfigSpec.DoubleValue fastHealExhaustionAmountPerSecond;
    public static ForgeConfigSpec.DoubleValue slowHealExhaustionAmountPerSecond;
    public static ForgeConfigSpec.IntValue minimumFoodLevelForSlowHeal;

    public static ForgeConfigSpec.BooleanValue enablePerSameItemFoodVarietyCheck;
    public static ForgeConfigSpec.BooleanValue enableDistinctItemsFoodVarietyCheck;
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
        // A fresh builder collects the definitions; setupConfig must run before build(), otherwise
        // the spec would be frozen without the entries and the fields would stay null.
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        // Each push opens a named section in the config file and must be closed by the matching
        // pop, or the keys that follow end up nested inside the previous section.
        builder.push("Debug");
            isDebug = builder
                    .comment("enable or disable debug messages")
                    .define("debug_enabled", false);
        builder.pop();

        builder.push("Food healing");
            builder.comment("Fast heal: When player is saturated and full food; every .5 seconds");
            builder.comment("Slow heal: When players' food is above minimum_food_level_for_slow_heal; every 4 seconds");
            builder.comment("---");
            builder.comment("The amount of hp healed per second when fast healing.")
                    .comment("Vanilla value: 2f")
                    .comment("put 0.0 to disable(fast_heal_exhaustion_amount_per_second will also be disabled)");
            // Defaults to 0.05 HP per second, allowed 0 to 1000; a value of exactly 0 makes
            // isFastHealEnabled return false.
            fastHealAmountPerSecond = builder.defineInRange("fast_heal_amount_per_second",.05, 0d, 1000d);
            builder.comment("The amount of saturation lost when fast healing")
                    .comment("Vanilla value: 2f");
            // Default 0.05, range 0 to 1000.
            fastHealExhaustionAmountPerSecond = builder.defineInRange("fast_heal_exhaustion_amount_per_second",.05, 0d, 1000d);
            builder.comment("The amount of hp healed per second when slow healing.")
                    .comment("Vanilla value: .25f")
                    .comment("put 0.0 to disable(slow_heal_exhaustion_amount_per_second will also be disabled)");
            // Defaults to 0.02 HP per second; 0 makes isSlowHealEnabled return false.
            slowHealAmountPerSecond = builder.defineInRange("slow_heal_amount_per_second", .02, 0d, 1000d);
            builder.comment("The amount of saturation lost when slow healing")
                    .comment("Vanilla value: .25f");
            slowHealExhaustionAmountPerSecond = builder.defineInRange("slow_heal_exhaustion_amount_per_second", .02, 0d, 1000d);
            builder.comment("The minimum amount of food needed in order to slow heal.")
                    .comment("Vanilla value: 18");
            // Integer bounded to 0..20, the full span of the food bar; default 15 instead of
            // vanilla 18, so slow healing starts with a less full bar.
            minimumFoodLevelForSlowHeal = builder.defineInRange("minimum_food_level_for_slow_heal",15, 0, 20);
        builder.pop();

        builder.push("passive exhaustion");
            builder.comment("The amount of exhaustion per second. Ticks always (every 4 seconds) and is on top of any other exhaustion from like healing or jumping.")
                    .comment("Vanilla value: 0.0")
                    .comment("Example: To deplete the food bar over six full minecraft days of 20 minutes. 120 minutes = 7200 seconds. 20(full food) / 7200 = 0.0027778")
                    .comment("Note: After saturation is depleted the food bar depletes at the same rate (only if not in peaceful mode). After the food bar depletes as well players will starve, taking starve_damage_per_second per second.");
            // Default 0.002 per second; the range stops at 20 per second.
            baseExhaustionPerSecond = builder.defineInRange("passive_exhaustion_per_second",.002d, 0.0, 20d);
        builder.pop();

        builder.push("Starvation damage");
        builder.comment("The amount of damage per second a player receives (ticks every 4 seconds)")
                .comment("Vanilla value: 0.25")
                .comment("Difficulties: (normal vanilla behavior)")
                .comment(" - hard: player can die")
                .comment(" - normal: players' health drops to 1")
                .comment(" - other: players' health drops to 10");
        // Default 0.5 damage per second; the upper bound is very large, so almost any positive
        // value loads without being reset.
        starvationDamagePerSecond = builder.defineInRange("starvation_damage_per_second", .5d, 0, 10000000d);
        builder.pop();

        builder.push("Sleep healing");
            builder.comment("There will be a random sleep quality number generated which is used to determine the amount of healing and amount of saturation lost when waking up.");
        builder.comment("---");

            builder.comment("The amount of hp restored when waking up from a good sleep. when quality is 1.");
            // Heal amounts range from 0 to 1000 HP; good sleep defaults to 40 and bad sleep to 2.
            healAmountAfterGoodSleep = builder.defineInRange("good_sleep_heal_amount", 40d, 0d, 1000d);
            builder.comment("The amount of hp restored when waking up from a good sleep. when quality is 1.");
            healAmountAfterBadSleep = builder.defineInRange("bad_sleep_heal_amount", 2d, 0d, 1000d);
            builder.comment("How much saturation is lost after sleep. Includes food and saturation level which both are on max level of 20. To lose all put the maximum of 40. ")
                    .comment("Not that players may not always be saturated at all which makes a value of 20 already lose all of the food.")
                    .comment("A value is randomly picked between lower and upper values.")
                    .comment("Make sure upper value is equal or higher than the lower value (if not, the upper value will be used).");
            // Both saturation-loss bounds are integers from 0 to 40, the combined maximum of food
            // (20) and saturation (20); good sleep defaults to 6 and bad sleep to 24.
            saturationLostAfterGoodSleep = builder.defineInRange("saturation_lost_after_good_sleep",6, 0 , 40);
            saturationLostAfterBadSleep = builder.defineInRange("saturation_lost_after_bad_sleep",24, 0 , 40);
            builder.comment("When taking away food from sleeping, the food bar will not go below this number. When 0 a player could start starving after sleeping.");
            // Range 0..20 matches the food bar; the default of 5 keeps a player above starvation
            // after sleeping.
            minimumRemainingFoodAmountAfterSleep = builder.defineInRange("minimum_remaining_food_after_sleep",5, 0, 20);

            builder.comment("Send message to player when good or bad sleep.");
            sendSleepQualityMessages = builder.define("send_sleep_quality_messages", true);
            builder.comment("Empty to use language file or put your own message for when players had a good sleep.");
            // Both message overrides default to an empty string, which the config comment
            // describes as falling back to the language file.
            goodSleepMessageOverride = builder.define("good_sleep_message_override", "");
            builder.comment("Empty to use language file or put your own message for when players had a bad sleep.");
            badSleepMessageOverride = builder.define("bad_sleep_message_override", "");
            builder.comment("When sleep quality is below this number, send bad sleep message.");
            // Default 0.2: for example, a sleep quality of 0.15 is under it and counts as bad
            // sleep.
            badSleepMessageThreshold = builder.defineInRange("bad_sleep_message_threshold", 0.2, 0D, 1.0D);
            builder.comment("If was not bad sleep and sleep quality is over this number, send good sleep message.");
            // Default 0.6; per the config comment this is checked only when the sleep was not
            // already bad.
            goodSleepMessageThreshold = builder.defineInRange("good_sleep_message_threshold", 0.6, 0D, 1.0D);
        builder.pop();

        builder.push("Max health player");
            builder.comment("The amount of extra health a player has. Vanilla minecraft player has 20 max_health.")
                    .comment("Vanilla value: 0.0");
            // The range runs from -100 to 1000, so negative values are accepted and can lower max
            // health below the vanilla 20; default +40.
            extraPlayerHealth = builder.defineInRange("extra_player_health", 40d, -100d, 1000d);
        builder.pop();

        builder.push("Spawn health");
            builder.comment("The percentage of max health a player has when first joining the world.");
            // Stored as a fraction from 0 to 1, not a whole-number percent; default 1.0 gives a
            // first-time player full max health.
            firstTimeSpawnHealthPercentage = builder.defineInRange("first_time_spawn_health_percentage", 1d, 0d, 1d);
            builder.comment("The percentage of max health a player has when respawning.")
                    .comment("For respawning the default value is set to 60% in order to discourage players respawning when low hp to quickly get high health.");
            // Default 0.4 gives 40% of max health on respawn, e.g. 24 HP at a max health of 60.
            respawnHealthPercentage = builder.defineInRange("respawn_health_percentage", .4d, 0d, 1d);
        builder.pop();

        builder.push("Bed comfort");
            // The element validator always returns true, so any string loads without being
            // rejected; malformed entries are only caught later, when getBedQualityList parses the
            // list and logs a warning for each bad one.
            bedQualityList = builder
                    .comment("Specify the minimum quality and maximum a certain bed can have.")
                    .comment("Format: resource_location;minimum;maximum;break_chance;destroy_on_break_chance")
                    .comment("resource location can have '*' as a wildcard.")
                    .comment("min, max, break_chance and destroy_on_break_chance should have a value between 0 and 1.")
                    .comment("If bed is not in the list, the defaults will be used..")
                    .comment("The first specified which is a match will be used.")
                    .comment("enable debug to get a system message with the resource location after sleeping.")

                    .comment("Minimum: the lowest value the quality can roll")
                    .comment("Maximum: the highest value the quality can roll")
                    .comment("Break chance: the chance of a bed to be destroyed after sleep")
                    .comment("Destroy on break chance: the chance of a bed to NOT drop the item when it breaks.")

                    .defineList("bed_quality_list",
                            List.of("upgrade_aquatic:*bedroll;0.0;1.0;1.0;0.05",
                                    "handcrafted:*fancy_bed;0.35;1.0;0.005;1.0",
                                    "minecraft:*bed;0.2;0.65;0.02;1.0"),
                            (parsedString) -> true);

            // Default minimum quality 0.2 for unmatched beds.
            defaultBedQualityMinimum = builder
                    .comment("If bed type is not in bed_quality_list, this default will be used")
                    .defineInRange("default_bed_quality_minimum", 0.2, 0, 1);
            // Default maximum quality 0.6 for unmatched beds; its range is checked separately from
            // the minimum, so nothing here stops the minimum from exceeding the maximum.
            defaultBedQualityMaximum = builder
                    .comment("If bed type is not in bed_quality_list, this default will be used")
                    .defineInRange("default_bed_quality_maximum", 0.6, 0, 1);
            // Default 0.0 means unmatched beds never break unless configured.
            defaultBedBreakChance = builder
                    .comment("If bed type is not in bed_quality_list, this default will be used")
                    .defineInRange("default_bed_break_chance", 0.0, 0, 1);
            // Default 1.0, applied when an unmatched bed breaks.
            defaultBedDestroyOnBreakChance = builder
                    .comment("If bed type is not in bed_quality_list, this default will be used")
                    .defineInRange("default_bed_destroy_on_break_chance", 1.0, 0, 1);
        builder.pop();

        builder.push("Sleep position familiarity");
            builder.comment("Config to make it better to sleep at known positions(to sleep at home) effecting sleep quality negatively when placing a bed in the middle of nowhere.");
            builder.comment("Bed familiarity will be used as a multiplier over the sleep quality. From 0 to 1.");

            builder.comment("The size of the list to hold last sleep positions. Use this to allow for multiple 'homes'.");
            // Integer from 0 to 5000, default 40; it sizes the history of remembered sleep
            // positions.
            familiarSleepPositionsListSize = builder.defineInRange("familiar_sleep_positions_list_size",40, 0, 5000);
            builder.comment("The amount of times a player has to have slept at this position(based on the list) to reach full familiarity. Putting a 0 here will disable this feature.")
                    .comment("Consider this as the amount of sleeps in an area to consider it completely home.");
            // Default 10 sleeps; the range allows 0, which the config comment describes as turning
            // the familiarity feature off.
            minimumSleepTimesForMaxFamiliarity = builder.defineInRange("minimum_sleep_times_at_position_for_max_familiarity",10, 0, 500);
            builder.comment("The distance in meters(blocks) which would be considered at same position, so one could move around in the base or use more beds in the same general area.");
            // Distance in blocks, 0 to 500, default 50; positions this close together are treated
            // as the same place.
            familiarAreaRadius = builder.defineInRange("familiar_area_radius", 50d, 0d, 500d);
            builder.comment("The percentage of which the unfamiliar sleep position affects the sleep quality. When 0, it has no effect on quality. When 1, the quality will be 100% effected by familiarity.");
            // Fraction from 0 to 1, default 0.75; at 0 familiarity has no effect on quality.
            unfamiliarPenaltyFactor = builder.defineInRange("unfamiliar_penalty_factor", 0.75D, 0D, 1D);

            builder.comment("Send message to player about sleep position familiarity.");
            sendSleepFamiliarityMessages = builder.define("send_sleep_familiarity_messages", true);
            builder.comment("Empty to use language file or put your own message for when players slept in a familiar area.");
            familiarAreaSleepMessageOverride = builder.define("familiar_area_sleep_message_override", "");
            builder.comment("Empty to use language file or put your own message for when players slept in an unfamiliar area.");
            unfamiliarAreaSleepMessageOverride = builder.define("unfamiliar_area_sleep_message_override", "");
            builder.comment("When familiarity is above this number, send familiar message.");
            // Familiar threshold defaults to 0.65 and unfamiliar to 0.3; each is range-checked on
            // its own, so values lying between the two trigger neither message.
            familiarAreaSleepMessageThreshold = builder.defineInRange("familiar_area_sleep_message_threshold", 0.65, 0D, 1.0D);
            builder.comment("When familiarity is below this number, send unfamiliar message.");
            unfamiliarAreaSleepMessageThreshold = builder.defineInRange("unfamiliar_area_sleep_message_threshold", 0.3, 0D, 1.0D);
        builder.pop();

        builder.push("Food variety");
            builder.comment("Manage how much penalty for eating the same food over and over.");
            builder.comment("There will be a list, holding the last eaten foods.");
            builder.comment("Then there is a penalty based on general variety and another based on how often a specific item has been eaten.");
            builder.comment("The lowest of these two penalties will result in the effectiveness of the eaten food.");
            builder.comment("----");
            builder.comment("Should there be a penalty for eating the same item too often.");
            // Two independent switches, both on by default, one for each of the two food-variety
            // penalties described above.
            enablePerSameItemFoodVarietyCheck = builder.define("enable_per_same_item_food_variety_check", true);
            builder.comment("should there be a penalty for eating too few different food types.");
            enableDistinctItemsFoodVarietyCheck = builder.define("enable_distinct_items_food_variety_check", true);

            builder.comment("The amount of saturation units of eaten items to take into account.")
            .comment("For each item eaten, the item will be added to the list as many times as the value of the eaten food's saturation * nutrition rounded and with a minimum of 1.")
            .comment("Example: A bread has nutritional value of 5 and saturation of .6. This is 3 and the bread is therefore added three times to the list.");
            // Default and upper bound are both MAX_ALLOWED_LIST_SIZE (200), with a minimum of 1.
            lastFoodItemsListSize = builder.defineInRange("last_food_items_list_size", MAX_ALLOWED_LIST_SIZE, 1, MAX_ALLOWED_LIST_SIZE);
            builder.comment("The minimum amount of last eaten items to start checking general food variety.");
            // Default 150 of the 200 list slots must be filled before the general variety check
            // applies; bounded by the same cap as the list.
            minimumFoodItemsEatenForGeneralFoodVarietyCheck = builder.defineInRange("minimum_food_items_eaten_for_general_food_variety_check", 150, 1, MAX_ALLOWED_LIST_SIZE);
            builder.comment("The amount of different items eaten where it is considered maximum variety. From where there is no penalty for food_effectiveness_at_minimum_variety.");
            // Default 8 distinct items count as maximum variety and default 1 (the next setting)
            // as minimum; each is range-checked alone, so nothing enforces minimum below maximum.
            maxVarietyAt = builder.defineInRange("max_variety_at", 8, 1, MAX_ALLOWED_LIST_SIZE);
            builder.comment("The amount of different items eaten where it is considered minimum variety. Where there is maximum penalty for food_effectiveness_at_minimum_variety");
            minVarietyAt = builder.defineInRange("min_variety_at", 1, 1, MAX_ALLOWED_LIST_SIZE);
            builder.comment("The percentage of how effective the food is when at minimum variety level.");
            // Fraction 0..1, default 0.6: at minimum variety food works at 60% effectiveness.
            foodEffectivenessAtMinimumVariety = builder.defineInRange("food_effectiveness_at_minimum_variety", .6d, 0d, 1d);
            builder.comment("The amount of same items eaten within the last eaten items will have no penalty for food_effectiveness_at_maximum_same_item_eaten");
            // Default 50 repeats carry no penalty and default 200 repeats (below) carry the full
            // one; both are capped at the list size of 200.
            sameItemPenaltyMinimum = builder.defineInRange("same_item_penalty_minimum", 50, 1, MAX_ALLOWED_LIST_SIZE);
            builder.comment("The amount of same items eaten within the last eaten items will give maximum penalty for food_effectiveness_at_maximum_same_item_eaten");
            sameItemPenaltyMaximum = builder.defineInRange("same_item_penalty_maximum", 200, 1, MAX_ALLOWED_LIST_SIZE);
            builder.comment("How effective the food item is, when eating the same item at maximum amount.");
            // Fraction 0..1, default 0.35, applied at or beyond same_item_penalty_maximum.
            foodEffectivenessAtMaximumSameItemEaten = builder.defineInRange("food_effectiveness_at_maximum_same_item_eaten", .35d, 0d, 1d);

            builder.comment("Should the list of last eaten items be cleared on death.");
            // Defaults to false, so the eaten-food history survives death unless enabled.
            clearEatenFoodItemsOnDeath = builder.define("clear_eaten_food_items_on_death", false);
        builder.pop();
    }


    /**
     * Strictly greater than zero, so 0.0 (the lower bound of the range) is the only value that
     * disables fast healing.
     */
    public static boolean isFastHealEnabled(){
        return fastHealAmountPerSecond.get() > 0;
    }

    /**
     * Same rule as fast heal: only exactly 0.0 disables slow healing.
     */
    public static boolean isSlowHealEnabled(){
        return slowHealAmountPerSecond.get() > 0;
    }

    /**
     * Multiplies max health by the stored fraction and floors the result at 0.01, so a 0
     * percentage never yields zero health; e.g. max 60 at 1.0 gives 60, at 0.0 gives 0.01.
     */
    public static float getFirstSpawnHealth(float playerMaxHealth){
        return Math.max(.01f,playerMaxHealth * firstTimeSpawnHealthPercentage.get().floatValue());
    }

    /**
     * Same calculation with the respawn fraction: max 60 at the default 0.4 gives 24, and a 0
     * percentage gives 0.01.
     */
    public static float getRespawnHealth(float playerMaxHealth){
        return Math.max(.01f,playerMaxHealth * respawnHealthPercentage.get().floatValue());
    }
    /**
     * Builds a new list on every call from the current config strings, in config order, so a
     * caller that takes the first match gets the earliest listed entry; returns an empty list when
     * the config list is empty or every entry is rejected.
     */
    public static List<BedQuality> getBedQualityList(){
        final List<? extends String> list = bedQualityList.get();
        List<BedQuality> bedQualities = new ArrayList<>();
        for(String s : list){
            // String.split drops trailing empty parts, so an entry such as "x;1;1;1;" yields four
            // parts and is rejected below.
            final String[] split = s.split(";");
            // Requires exactly five fields (location, minimum, maximum, break chance,
            // destroy-on-break chance); any other count logs a warning and skips only this entry.
            if(split.length != 5) {
                RawsFoodHealModifyMod.LOGGER.warn("error in config value: " + s);
                continue;
            }
            try{
                // Fields map in order to the constructor; e.g. "minecraft:*bed;0.2;0.65;0.02;1.0"
                // becomes location "minecraft:*bed" with 0.2f, 0.65f, 0.02f and 1.0f. The numbers
                // are parsed but not range-checked here.
                bedQualities.add(new BedQuality(split[0], Float.parseFloat(split[1]),Float.parseFloat(split[2]),Float.parseFloat(split[3]),Float.parseFloat(split[4])));
            }
            catch (Exception e){
                RawsFoodHealModifyMod.LOGGER.warn("error in config value: " + s);
            }
        }
        return bedQualities;
    }
}
