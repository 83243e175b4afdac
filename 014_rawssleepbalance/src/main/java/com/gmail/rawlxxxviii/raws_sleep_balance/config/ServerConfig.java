/*
 * Declares the server-side settings for sleep effects and builds them into one Forge config spec
 * when the class is first loaded. The static block passes a builder to setupConfig, which assigns
 * every public value handle while grouping keys into named sections, and only then builds
 * GENERAL_SPEC. The rest of the mod reads settings through these handles' get() calls. Bed entries
 * are kept as raw strings and turned into BedQuality records only when getBedQualityList is
 * called.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.config;

import com.gmail.rawlxxxviii.raws_sleep_balance.RawsSleepBalance;
import com.gmail.rawlxxxviii.raws_sleep_balance.util.data.BedQuality;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfig {

    /**
     * Built spec holding every key defined in setupConfig; it is only complete once the static
     * block has finished running setupConfig.
     */
    public static final ForgeConfigSpec GENERAL_SPEC;

    public static ForgeConfigSpec.BooleanValue isDebug;

    /**
     * Kept private because each entry is a raw semicolon-separated string; callers read it through
     * getBedQualityList, which parses it.
     */
    private static ForgeConfigSpec.ConfigValue<List<? extends String>> bedQualityList;

    /**
     * Fallback minimum quality for beds that no bed_properties entry covers, limited to 0.0 to
     * 1.0.
     */
    public static ForgeConfigSpec.DoubleValue defaultBedQualityMinimum;
    public static ForgeConfigSpec.DoubleValue defaultBedQualityMaximum;
    public static ForgeConfigSpec.BooleanValue defaultBedIsFolding;
    public static ForgeConfigSpec.DoubleValue defaultBedDestroyChance;

    /**
     * The two xp settings are both limited to 0 to 10,000,000, so neither can be negative when
     * read.
     */
    public static ForgeConfigSpec.IntValue xpRewardForSleepingInMaxFamiliarArea;
    public static ForgeConfigSpec.IntValue xpRewardForSleepingInUnFamiliarArea;

    public static ForgeConfigSpec.BooleanValue sendSleepQualityMessages;
    /**
     * An empty string here stands for "no override" rather than an empty message.
     */
    public static ForgeConfigSpec.ConfigValue<String> goodSleepMessageOverride;
    public static ForgeConfigSpec.ConfigValue<String> badSleepMessageOverride;
    public static ForgeConfigSpec.DoubleValue badSleepMessageThreshold;
    public static ForgeConfigSpec.DoubleValue goodSleepMessageThreshold;

    public static ForgeConfigSpec.BooleanValue sendSleepFamiliarityMessages;
    public static ForgeConfigSpec.ConfigValue<String> familiarAreaSleepMessageOverride;
    public static ForgeConfigSpec.ConfigValue<String> unfamiliarAreaSleepMessageOverride;
    public static ForgeConfigSpec.DoubleValue familiarAreaSleepMessageThreshold;
    public static ForgeConfigSpec.DoubleValue unfamiliarAreaSleepMessageThreshold;

    public static ForgeConfigSpec.DoubleValue healAmountAfterGoodSleep;
    public static ForgeConfigSpec.DoubleValue healAmountAfterBadSleep;

    /**
     * Upper limit of 1000 stored positions; 0 is also accepted by the range.
     */
    public static ForgeConfigSpec.IntValue familiarSleepPositionsListSize;
    public static ForgeConfigSpec.IntValue minimumSleepTimesForMaxFamiliarity;
    public static ForgeConfigSpec.DoubleValue familiarAreaRadius;
    public static ForgeConfigSpec.DoubleValue unfamiliarPenaltyFactor;

    public static ForgeConfigSpec.IntValue saturationLostAfterGoodSleep;
    public static ForgeConfigSpec.IntValue saturationLostAfterBadSleep;
    public static ForgeConfigSpec.IntValue minimumRemainingFoodAmountAfterSleep;

    static {
        // setupConfig must run before build(), because build() only includes the keys defined on
        // the builder up to that point.
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    /**
     * Each push opens a named section and the matching pop closes it, so the keys defined in
     * between are stored under that section. Every push here is paired with a pop before the next
     * section starts.
     */
    private static void setupConfig(ForgeConfigSpec.Builder builder) {

        builder.push("Debug");

        // Off by default, so the extra debug output only appears when it is turned on in the
        // config file.
        isDebug = builder
                .comment("enable or disable debug messages")
                .define("debug_enabled", false);

        builder.pop();

        builder.push("Sleep xp reward");
        builder.comment("Xp can be given based on 'Sleep position familiarity', which can be configured further down.");
        builder.comment("The amount of xp is interpolated between the max familiar position and completely unfamiliar position.");

        builder.comment("You can make it more rewarding(by mod default) to sleep in unfamiliar areas, but you could inverse it if you think that makes more sense.");

        builder.comment("The amount of xp given when sleeping in a fully familiar area.");
        // With the defaults of 3 and 135, sleeping somewhere unfamiliar pays more xp than sleeping
        // somewhere fully familiar.
        xpRewardForSleepingInMaxFamiliarArea = builder
                .defineInRange("max_familiar_area_sleep_xp_reward", 3, 0, 10_000_000);
        builder.comment("The amount of xp given when sleeping in a completely unfamiliar area");
        xpRewardForSleepingInUnFamiliarArea = builder
                .defineInRange("unfamiliar_area_sleep_xp_reward", 135, 0, 10_000_000);

        builder.pop();

        builder.push("Sleep healing");

        builder.comment("There will be a random sleep quality number generated which is used to determine the amount of healing and amount of saturation lost when waking up.");

        builder.comment("---");

        builder.comment("The amount of hp restored when waking up from a good sleep. when quality is 1.0");
        // The good and bad heal amounts are independent settings in the range 0 to 1000, and
        // nothing here requires good to be higher than bad.
        healAmountAfterGoodSleep = builder
                .defineInRange("good_sleep_heal_amount", 40d, 0d, 1000d);
        builder.comment("The amount of hp restored when waking up from a good sleep. when quality is 0.0");
        healAmountAfterBadSleep = builder
                .defineInRange("bad_sleep_heal_amount", 2d, 0d, 1000d);

        builder.comment("How much saturation is lost after sleep. Includes food and saturation level which both are on max level of 20. To lose all put the maximum of 40. ");
        builder.comment("Not that players may not always be saturated at all which makes a value of 20 already lose all of the food.");
        builder.comment("A value is randomly picked between lower and upper values.");
        builder.comment("Make sure upper value is equal or higher than the lower value (if not, the upper value will be used).");

        // Counted in food-plus-saturation points, so 40 covers a full food bar and full saturation
        // of 20 each.
        saturationLostAfterGoodSleep = builder
                .defineInRange("saturation_lost_after_good_sleep", 6, 0, 40);

        saturationLostAfterBadSleep = builder
                .defineInRange("saturation_lost_after_bad_sleep", 24, 0, 40);

        builder.comment("When taking away food from sleeping, the food bar will not go below this number. When 0 a player could start starving after sleeping.");

        // Limited to 0 to 20, the same scale as the food bar.
        minimumRemainingFoodAmountAfterSleep = builder
                .defineInRange("minimum_remaining_food_after_sleep", 5, 0, 20);

        builder.comment("Send message to player when good or bad sleep.");
        sendSleepQualityMessages = builder
                .define("send_sleep_quality_messages", true);
        builder.comment("Empty to use language file or put your own message for when players had a good sleep.");
        goodSleepMessageOverride = builder
                .define("good_sleep_message_override", "");
        builder.comment("Empty to use language file or put your own message for when players had a bad sleep.");
        badSleepMessageOverride = builder
                .define("bad_sleep_message_override", "");
        builder.comment("When sleep quality is below this number, send bad sleep message.");
        // The bad and good thresholds are checked separately, so nothing forces bad to stay below
        // good.
        badSleepMessageThreshold = builder
                .defineInRange("bad_sleep_message_threshold", 0.2d,0d,1d);
        builder.comment("If was not bad sleep and sleep quality is over this number, send good sleep message.");
        goodSleepMessageThreshold = builder
                .defineInRange("good_sleep_message_threshold", 0.6d,0d,1d);

        builder.pop();

        builder.push("Bed comfort");

        // The validator accepts every element, so a malformed string still loads and only shows up
        // later, when getBedQualityList logs it and skips it. The default entries use '*' patterns
        // such as "minecraft:*bed".
        bedQualityList = builder

                .comment("Format: resource_location;minimum_quality;maximum_quality;is_folding;destroy_chance")
                .comment("resource location can have '*' as a wildcard.")
                .comment("min, max, destroy_chance should have a value between 0.0 and 1.0")

                .comment("If bed is not in the list, the defaults will be used..")

                .comment("The first specified which is a match will be used.")

                .comment("enable debug to get a system message with the resource location after sleeping.")

                .comment("Minimum: the lowest value the quality can roll")
                .comment("Maximum: the highest value the quality can roll")

                .comment("Is folding: whether bed is picked up after sleeping")
                .comment("Destroy chance: the chance of a bed to be destroyed after sleeping.")

                .defineList("bed_properties", List.of(
                        "upgrade_aquatic:*bedroll;0.0;0.4;true;0.05",
                        "handcrafted:*fancy_bed;0.35;1.0;false;0.005",
                        "minecraft:*bed;0.2;0.65;false;0.02"
                ),
                (entry -> true ));


        // The default minimum and maximum share the 0 to 1 range, but nothing here requires the
        // minimum to be at most the maximum.
        defaultBedQualityMinimum = builder.comment("If bed type is not in bed_quality_list, this default will be used")
                .defineInRange("default_bed_quality_minimum", 0.2d, 0d, 1d);
        defaultBedQualityMaximum = builder.comment("If bed type is not in bed_quality_list, this default will be used")
                .defineInRange("default_bed_quality_maximum", 0.6d, 0d, 1d);
        defaultBedIsFolding = builder
                .comment("If bed type is not in bed_quality_list, this default will be used. Whether its a folding bed so its picked up after sleep")
                .define("default_value_for_bed_is_folding", false);
        // The default of 0 means beds without an entry are not destroyed unless this value is
        // raised.
        defaultBedDestroyChance = builder
                .comment("If bed type is not in bed_quality_list, this default will be used")
                .defineInRange("default_bed_destroy_chance", 0d, 0d,1d);

        builder.pop();

        builder.push("Sleep position familiarity");

        builder.comment("Config to make it better to sleep at known positions(to sleep at home) effecting sleep quality negatively when placing a bed in the middle of nowhere.");
        builder.comment("Bed familiarity will be used as a multiplier over the sleep quality. From 0 to 1.");

        builder.comment("The size of the list to hold last sleep positions. Use this to allow for multiple 'homes'.");
        // Range 0 to 1000, default 100.
        familiarSleepPositionsListSize = builder
                .defineInRange("familiar_sleep_positions_list_size", 100, 0, 1000);

        builder.comment("The amount of times a player has to have slept at this position(based on the list) to reach full familiarity. Putting a 0 here will disable this feature.");
        builder.comment("Consider this as the amount of sleeps in an area to consider it completely home.");
        minimumSleepTimesForMaxFamiliarity = builder
                .defineInRange("minimum_sleep_times_at_position_for_max_familiarity", 10, 0, 500);

        builder.comment("The distance in meters(blocks) which would be considered at same position, so one could move around in the base or use more beds in the same general area.");
        // Measured in blocks, with a range from 0 to 100,000.
        familiarAreaRadius = builder
                .defineInRange("familiar_area_radius", 300d, 0d, 100_000d);

        builder.comment("The percentage of which the unfamiliar sleep position affects the sleep quality. When 0, it has no effect on quality. When 1, the quality will be 100% effected by familiarity.");
        // Default 0.75; the range 0 to 1 keeps the value usable as a fraction.
        unfamiliarPenaltyFactor = builder
                .defineInRange("unfamiliar_penalty_factor", 0.75d, 0d, 1d);

        builder.comment("Send message to player about sleep position familiarity.");
        sendSleepFamiliarityMessages = builder
                .define("send_sleep_familiarity_messages", true);
        builder.comment("Empty to use language file or put your own message for when players slept in a familiar area.");
        familiarAreaSleepMessageOverride = builder
                .define("familiar_area_sleep_message_override", "");
        builder.comment("Empty to use language file or put your own message for when players slept in an unfamiliar area.");
        unfamiliarAreaSleepMessageOverride = builder
                .define("unfamiliar_area_sleep_message_override", "");
        builder.comment("When familiarity is above this number, send familiar message.");
        // With the defaults, a familiarity between 0.3 and 0.65 falls between the two thresholds.
        familiarAreaSleepMessageThreshold = builder
                .defineInRange("familiar_area_sleep_message_threshold", 0.65d,0d,1d);
        builder.comment("When familiarity is below this number, send unfamiliar message.");
        unfamiliarAreaSleepMessageThreshold = builder
                .defineInRange("unfamiliar_area_sleep_message_threshold", 0.3d,0d,1d);

        builder.pop();
    }

    /**
     * Re-reads and re-parses the config list on every call and returns a new ArrayList each time;
     * an empty config list gives an empty result.
     */
    public static List<BedQuality> getBedQualityList(){
        List<? extends String> list = bedQualityList.get();

        List<BedQuality> bedQualities = new ArrayList<>();

        for(String configItem : list){

            // String.split drops trailing empty strings, so an entry such as "a;0;1;true;" yields
            // only 4 parts and is rejected by the next check.
            String[] split = configItem.split(";");

            // Only entries with exactly five fields are used; any other entry is logged and
            // skipped, and processing carries on with the rest of the list.
            if(split.length != 5) {
                RawsSleepBalance.LOGGER.warn("error in config value: " + configItem);
                continue;
            }

            try{
                // For example, "minecraft:*bed;0.2;0.65;false;0.02" becomes
                // BedQuality("minecraft:*bed", 0.2f, 0.65f, false, 0.02f). Boolean.parseBoolean
                // never throws and gives false for anything other than "true", ignoring case.
                bedQualities.add(new BedQuality(
                        split[0],
                        Float.parseFloat(split[1]),
                        Float.parseFloat(split[2]),
                        Boolean.parseBoolean(split[3]),
                        Float.parseFloat(split[4])
                        ));
            } catch (Exception exception){
                // Reached when Float.parseFloat fails, for instance on "abc" in a number field;
                // the bad entry is left out and the list is still returned.
                RawsSleepBalance.LOGGER.warn("error in config value: " + configItem);
            }

        }

        return bedQualities;

    }


}
