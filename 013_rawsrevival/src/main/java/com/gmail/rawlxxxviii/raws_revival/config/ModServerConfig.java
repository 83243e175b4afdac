/*
 * Declares the server-side Forge config schema for the revival mod and turns its effect-list
 * strings into typed effect objects. A static initializer runs setupConfig on a fresh builder,
 * which assigns every value handle grouped into named sections, and then builds GENERAL_SPEC.
 * Scalar settings are public handles that callers read directly. The five effect lists stay
 * private and are reached only through getters that re-parse the current strings on every call,
 * dropping malformed entries and defaulting unparsable numbers. getConfigEffects serves the three
 * four-field lists, while the two-field and five-field lists have their own parsers.
 */
package com.gmail.rawlxxxviii.raws_revival.config;

import com.gmail.rawlxxxviii.raws_revival.RawsRevivalMod;
import com.gmail.rawlxxxviii.raws_revival.util.Utility;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModServerConfig {

    /**
     * Built once in the static block below and final, so the schema object cannot be replaced
     * after the class has loaded.
     */
    public static final ForgeConfigSpec GENERAL_SPEC;

    /**
     * Each public handle below is assigned exactly once, inside setupConfig; callers read the
     * configured value through the handle's get().
     */
    public static ForgeConfigSpec.BooleanValue giveUpOnJoinWorld;
    public static ForgeConfigSpec.IntValue maxDownedTime;
    public static ForgeConfigSpec.IntValue reviveAttemptCooldownTime;
    public static ForgeConfigSpec.IntValue maxReviveAttempts;
    public static ForgeConfigSpec.BooleanValue reachingMaxReviveAttemptsKills;
    public static ForgeConfigSpec.IntValue minLevelForSelfReviveAttempt;
    public static ForgeConfigSpec.IntValue levelCostForSelfReviveAttempt;

    public static ForgeConfigSpec.DoubleValue revivalChance;
    public static ForgeConfigSpec.DoubleValue revivalByOtherChance;

    public static ForgeConfigSpec.IntValue downableCooldownTime;
    public static ForgeConfigSpec.BooleanValue canJumpWhileDowned;
    public static ForgeConfigSpec.BooleanValue canRightClickBlocksWhileDowned;
    public static ForgeConfigSpec.BooleanValue canBreakBlocksWhileDowned;
    public static ForgeConfigSpec.BooleanValue canAttackWhileDowned;
    public static ForgeConfigSpec.DoubleValue reviveOnMaxDownedTimeReachedChance;

    public static ForgeConfigSpec.ConfigValue<? extends String> downedPose;
    public static ForgeConfigSpec.BooleanValue preventHurtFromDownedPlayer;
    public static ForgeConfigSpec.DoubleValue timeRemainingLowWarningPercentage;
    public static ForgeConfigSpec.DoubleValue timeRemainingCriticalWarningPercentage;
    public static ForgeConfigSpec.BooleanValue takeFallDamageWhileDowned;
    public static ForgeConfigSpec.BooleanValue takeFireDamageWhileDowned;
    public static ForgeConfigSpec.BooleanValue fireDamageSkipsDownedState;
    public static ForgeConfigSpec.BooleanValue takeDrownDamageWhileDowned;
    public static ForgeConfigSpec.BooleanValue drownDamageSkipsDownedState;

    public static ForgeConfigSpec.DoubleValue hpOnDowned;
    public static ForgeConfigSpec.DoubleValue hpOnRevived;
    public static ForgeConfigSpec.BooleanValue setHpOnRevivedOnlyIfHigherThanCurrentHp;
    public static ForgeConfigSpec.IntValue whileDownEffectTicks;
    public static ForgeConfigSpec.IntValue saviorExperiencePointsReward;
    public static ForgeConfigSpec.IntValue saviorExperienceLevelsReward;

    /**
     * These raw string lists are private, so outside code sees them only through the parsing
     * getters at the end of the class, never as unparsed text.
     */
    private static ForgeConfigSpec.ConfigValue<List<? extends String>> whileDownedEffects;
    private static ForgeConfigSpec.ConfigValue<List<? extends String>> onDownedEffects;
    private static ForgeConfigSpec.ConfigValue<List<? extends String>> onSaviorFailureEffects;
    private static ForgeConfigSpec.ConfigValue<List<? extends String>> onSaviorSuccessEffects;
    private static ForgeConfigSpec.ConfigValue<List<? extends String>> onRevivedEffects;

    /**
     * Eight channel handles, each limited to 0..255, form the start and end colours of the downed
     * overlay; per the section text the end colour is only used when the max downed time is above
     * 0.
     */
    public static ForgeConfigSpec.IntValue dyingStateBackgroundColorStartRed;
    public static ForgeConfigSpec.IntValue dyingStateBackgroundColorStartGreen;
    public static ForgeConfigSpec.IntValue dyingStateBackgroundColorStartBlue;
    public static ForgeConfigSpec.IntValue dyingStateBackgroundColorStartAlpha;
    public static ForgeConfigSpec.IntValue dyingStateBackgroundColorEndRed;
    public static ForgeConfigSpec.IntValue dyingStateBackgroundColorEndGreen;
    public static ForgeConfigSpec.IntValue dyingStateBackgroundColorEndBlue;
    public static ForgeConfigSpec.IntValue dyingStateBackgroundColorEndAlpha;

    /**
     * setupConfig must finish before build(), since the spec holds only the values defined on the
     * builder up to that point.
     */
    static
    {
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        ModServerConfig.setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    /**
     * Each push opens a named section that contains every value defined until the matching pop, so
     * moving a define between push and pop changes where its key sits in the file. Pushes and pops
     * must stay paired, or later sections would nest inside the previous one.
     */
    private static void setupConfig(ForgeConfigSpec.Builder builder)
    {
        builder.push("General");
        builder.comment("Editing the config requires the server to restart. All settings are server sided.");

        // The range starts at -1 because -1 and 0 carry special meanings per the text, unlimited
        // attempts and no downed state, rather than being ordinary counts.
        maxReviveAttempts = builder
                .comment("The amount of attempts to be revived. Put -1 for unlimited. Putting 0 will disable downed state completely.")
                .defineInRange("max_revive_attempts", 5, -1, 100000000);

        giveUpOnJoinWorld = builder
                .comment("If true, player will give up when he joins the world.")
                .comment("If false the timer will pause and other players can go to the location while the downed player is disconnected. This way the downed player can extend the time to be rescued.")
                .define("give_up_on_join_world", false);

        reachingMaxReviveAttemptsKills = builder
                .comment("If true player will be killed when reaching the maximum revival attempts. If false the player will always be successfully revived on the last possible attempt.")
                .define("reaching_max_revive_attempts_kills", false);

        minLevelForSelfReviveAttempt = builder
                .comment("The minimum experience level a player should be at to be able to use a self revive attempt.")
                .defineInRange("min_level_for_self_revive_attempt", 8, 0, 100000000);

        levelCostForSelfReviveAttempt = builder
                .comment("The cost in experience levels for a self revive attempt.")
                .defineInRange("level_cost_for_self_revive_attempt", 2, 0, 100000000);

        // The 0.0..1.0 range here is enforced by the spec itself; unlike the effect-list chances,
        // this class does no extra bounds check on these probabilities.
        revivalChance = builder
                .comment("The chance for a self-revive to succeed. From 0.0 to 1.0. Putting 0 will NOT disable downed state and could be used to together with maxReviveAttempts set to true to create a fixed amount of revive attempts.")
                .defineInRange("revival_chance", 0.33D, 0.0D, 1.0D);

        revivalByOtherChance = builder
                .comment("The chance for a revive to succeed. From 0.0 to 1.0. Putting 0 will NOT disable downed state and could be used to together with maxReviveAttempts set to true to create a fixed amount of revive attempts.")
                .defineInRange("revival_by_other_chance", 0.33D, 0.0D, 1.0D);

        reviveOnMaxDownedTimeReachedChance = builder
                .comment("The chance a downed player will be revived instead of dying when max_downed_time is reached.")
                .defineInRange("revive_on_max_downed_time_reached_chance", 0.0D, 0.0D, 1.0D);

        builder.pop();
        builder.push("Player pose");

        // define with a plain default attaches no list of allowed values, so any string in the
        // file is accepted here; none and swimming are only documented.
        downedPose = builder
                .comment("Set a pose for when a player is downed. When the value is 'none', the downed player will not have a changed pose.")
                .comment("none|swimming")
                .define("downed_pose", "swimming");

        builder.pop();
        builder.push("Vulnerabilities");

        // Each damage type has a switch for whether a downed player still takes it; drown and fire
        // also get a second switch that skips downing entirely, while fall has only the first.
        takeFallDamageWhileDowned = builder
                .comment("If this is true, a downed player will still take fall damage and can still die from it from a downed state.")
                .define("take_fall_damage_while_downed", true);

        takeDrownDamageWhileDowned = builder
                .comment("If this is true, a downed player will still take drown damage and can still die from it from a downed state.")
                .define("take_drown_damage_while_downed", true);

        drownDamageSkipsDownedState = builder
                .comment("If this is true, a player will die as normal and will not be put in the downed state on receiving drown damage.")
                .define("drown_damage_skips_downed_state", true);

        takeFireDamageWhileDowned = builder
                .comment("If this is true, a downed player will still take fire damage and can still die from it from a downed state.")
                .define("take_fire_damage_while_downed", true);

        fireDamageSkipsDownedState = builder
                .comment("If this is true, a player will die as normal and will not be put in the downed state on receiving fire damage.")
                .define("fire_damage_skips_downed_state", false);

        builder.pop();

        builder.push("Timings");
        // This value is in seconds while the two cooldowns below are in ticks; at 20 ticks per
        // second the defaults are 180 s, 6000 ticks = 300 s and 30 ticks = 1.5 s.
        maxDownedTime = builder
                .comment("(Seconds) The amount of seconds for a downed player to die. Put -1 for infinite.")
                .defineInRange("max_downed_time", 180, -1, 100000000);

        downableCooldownTime = builder
                .comment("(ticks (20 per second)) After being successfully revived this cooldown starts. While this is on cooldown the player will not be downed but die as normal. (3600 would be 3 minutes)")
                .defineInRange("downable_cooldown_time", 6000, 0, 100000000);

        // The lower bound of 10 ticks (half a second) keeps this cooldown from being set to zero.
        reviveAttemptCooldownTime = builder
                .comment("(ticks (20 per second)) Cooldown on a downed player for attempting a revive.")
                .defineInRange("revive_attempt_cooldown_time", 30, 10, 100000000);

        // The upper bound 0.999 keeps both thresholds below the full time; read as fractions of
        // the default 180 s, 0.5 and 0.2 fall at 90 s and 36 s.
        timeRemainingLowWarningPercentage = builder
                .comment("At what percentage of the time remaining a warning message with the time remaining should be broadcast. Put 0.0 to disable. If no max_down_time is -1 or if revive_on_max_downed_time_reached is true, this is also disabled.")
                .defineInRange("time_remaining_low_warning_percentage", 0.5D, 0.0D, 0.999D);

        timeRemainingCriticalWarningPercentage = builder
                .comment("At what percentage of the time remaining a critical warning message with the time remaining should be broadcast. Put 0.0 to disable. If no max_down_time is -1 or if revive_on_max_downed_time_reached is true, this is also disabled.")
                .defineInRange("time_remaining_critical_warning_percentage", 0.2D, 0.0D, 0.999D);

        builder.pop();

        builder.push("Abilities");

        // The file key prevent_all_damage_from_downed_player differs from the field name; the key
        // is what server owners edit.
        preventHurtFromDownedPlayer = builder
                .comment("Should all damage be blocked from a downed player. Since this mod does not prevent spell casting from other mods, at least you can probably prevent dealing damage with spells to avoid abusing the downed state. If on the other hand you would like to be able to deal damage with spells while being downed, set this value to false. If your magic mod has an effect like silence this could be added to the while_downed_effects list. That would probably be the best way to prevent the spell casting.")
                .define("prevent_all_damage_from_downed_player", false);

        canJumpWhileDowned = builder
                .comment("If this is true, a player can jump while downed.")
                .define("can_jump_while_downed", true);

        // Both chained comment lines are kept on this one value, so the description spans two
        // lines above its key.
        canRightClickBlocksWhileDowned = builder
                .comment("Only if this is true, a player can right click blocks while downed.")
                .comment("This effects block placement and interacting with blocks like buttons.")
                .define("can_right_click_blocks_while_downed", false);

        canBreakBlocksWhileDowned = builder
                .comment("Only if this is true, a player can break blocks while downed.")
                .define("can_break_blocks_while_downed", false);

        canAttackWhileDowned = builder
                .comment("Only if this is true, a player can attack while downed.")
                .define("can_attack_while_downed", false);

        builder.pop();
        builder.push("Customize Rewards");

        // Points are capped at 100000 and levels at 1000, lower ceilings than the 100000000 used
        // by most other integer settings.
        saviorExperiencePointsReward = builder
                .comment("The amount of experience POINTS is rewarded to player who revives an other player.")
                .defineInRange("savior_experience_points_reward", 40, 0, 100000);

        saviorExperienceLevelsReward = builder
                .comment("The amount of experience LEVELS is rewarded to player who revives an other player.")
                .defineInRange("savior_experience_levels_reward", 0, 0, 1000);

        builder.pop();
        builder.push("Customize Effects");

        // Both hp settings have a floor of 0.1, so neither can be configured as 0.
        hpOnDowned = builder
                .comment("The hp to be set to when player is downed")
                .defineInRange("hp_on_downed", 8D, 0.1D, 10000D);

        hpOnRevived = builder
                .comment("At what percentage of the time remaining a warning message with the time remaining should be broadcast. Put 0.0 to disable. If no max_down_time is -1, this is also disabled.")
                .defineInRange("hp_on_revived", 4D, 0.1D, 10000D);

        setHpOnRevivedOnlyIfHigherThanCurrentHp = builder
                .comment("If true the hp will be only be set if current hp is lower than set by hp_on_revived.")
                .define("set_hp_on_revived_only_if_higher_than_current_hp", true);

        // Minimum 5 ticks; per the text the effects are re-added every tick with this duration, so
        // this value is how long they last after revival.
        whileDownEffectTicks = builder
                .comment("The amount of ticks the effect will linger after revival. The effects are added every tick until revived.")
                .defineInRange("while_down_effect_ticks", 30, 5, 100000);

        // The validator accepts every entry, so the spec never rejects a malformed string; bad
        // entries are only filtered out later by the getters, silently when the field count or id
        // is wrong.
        whileDownedEffects = builder
                .comment("The effects to add while payer is downed. Amplifier could be used to set the amplification for effects like slowness I, II, III etc...")
                .comment("Amplifier starts from 0. So for level I slowness you would put a 0 and for level II you would put a 1, etc..")
                .comment("Format: resourceLocation;amplifier")
                .defineList("while_downed_effects", getDefaultWhileDownedEffects(), (entry) -> true);

        onDownedEffects = builder
                .comment("The effects to add when payer is downed. Amplifier could be used to set the amplification for effects like slowness I, II, III etc...")
                .comment("Amplifier starts from 0. So for level I slowness you would put a 0 and for level II you would put a 1, etc..")
                .comment("Chance: value between 0.000001-1.0. The chance for the affect to be added.")
                .comment("Format: resourceLocation;time in ticks;amplifier;chance")
                .defineList("on_downed_effects", getDefaultOnDownedEffects(), (entry) -> true);

        onSaviorFailureEffects = builder
                .comment("The effects to add to a savior player when an attempt IS NOT successful. Amplifier could be used to set the amplification for effects like slowness I, II, III etc...")
                .comment("Amplifier starts from 0. So for level I slowness you would put a 0 and for level II you would put a 1, etc..")
                .comment("Chance: value between 0.000001-1.0. The chance for the affect to be added.")
                .comment("Format: resourceLocation;time in ticks;amplifier;chance")
                .defineList("on_savior_failure_effects", getDefaultOnSaviorFailureEffects(), (entry) -> true);

        onSaviorSuccessEffects = builder
                .comment("The effects to add to a savior player when an attempt IS successful. Amplifier could be used to set the amplification for effects like slowness I, II, III etc...")
                .comment("Amplifier starts from 0. So for level I slowness you would put a 0 and for level II you would put a 1, etc..")
                .comment("Chance: value between 0.000001-1.0. The chance for the affect to be added.")
                .comment("Format: resourceLocation;time in ticks;amplifier;chance")
                .defineList("on_savior_success_effects", getDefaultOnSaviorSuccessEffects(), (entry) -> true);

        // Unlike the four-field lists, this format inserts the multiplier before chance, so an
        // entry cannot be moved between this list and the others unchanged.
        onRevivedEffects = builder
                .comment("The effects to a revived player")
                .comment("timeAttemptAdditionMultiplier. Extra time based on attempts.")
                .comment("result time = 'time in ticks' + 'time in ticks' * (revive attempts - 1) * timeAttemptAdditionMultiplier")
                .comment("timeAttemptAdditionMultiplier: 0 is no extra time per attempt")
                .comment("timeAttemptAdditionMultiplier: 0.5 is no extra time half of time extra per attempt ")
                .comment("timeAttemptAdditionMultiplier: 1 time multiplied by amount of revive attempts")
                .comment("Chance: value between 0.000001-1.0. The chance for the affect to be added.")
                .comment("Amplifier starts from 0. So for level I slowness you would put a 0 and for level II you would put a 1, etc..")
                .comment("Format: resourceLocation;time in ticks;amplifier;timeAttemptAdditionMultiplier;chance")
                .defineList("on_revived_effects", getDefaultOnRevivedEffects(), (entry) -> true);

        builder.pop();
        builder.push("Background colors");

        builder.comment("Background overlay of the dying state. Transitioning from start color to end color. If maxDownTime is not higher than 0, only the start color is used.");
        builder.comment("Start color");
        // Defaults give a start colour of red 2, green 53, blue 60 at alpha 27 and an end colour
        // of red 110, green 2, blue 2 at alpha 120.
        dyingStateBackgroundColorStartRed = builder.defineInRange("dying_state_background_color_start_red", 2, 0, 255);
        dyingStateBackgroundColorStartGreen = builder.defineInRange("dying_state_background_color_start_green", 53, 0, 255);
        dyingStateBackgroundColorStartBlue = builder.defineInRange("dying_state_background_color_start_blue", 60, 0, 255);
        dyingStateBackgroundColorStartAlpha = builder.defineInRange("dying_state_background_color_start_alpha", 27, 0, 255);

        builder.comment("End color");
        dyingStateBackgroundColorEndRed = builder.defineInRange("dying_state_background_color_end_red", 110, 0, 255);
        dyingStateBackgroundColorEndGreen = builder.defineInRange("dying_state_background_color_end_green", 2, 0, 255);
        dyingStateBackgroundColorEndBlue = builder.defineInRange("dying_state_background_color_end_blue", 2, 0, 255);
        dyingStateBackgroundColorEndAlpha = builder.defineInRange("dying_state_background_color_end_alpha", 120, 0, 255);

        builder.pop();
    }

    /**
     * Default for the two-field format of id and amplifier; slowness;8 is amplifier 8, which by
     * the zero-based rule in the config text is level IX.
     */
    private static List<String> getDefaultWhileDownedEffects() {
        List<String> list = new ArrayList<String>();

        list.add("minecraft:blindness;0");
        list.add("minecraft:glowing;0");
        list.add("minecraft:slowness;8");

        return list;
    }

    /**
     * Default in the four-field format: slow_falling for 100 ticks (5 s) at amplifier 0 with
     * chance 1, so it is always applied.
     */
    private static List<String> getDefaultOnDownedEffects() {
        List<String> list = new ArrayList<String>();

        list.add("minecraft:slow_falling;100;0;1");

        return list;
    }

    /**
     * Default penalties for a failed savior: blindness for 30 ticks and hunger for 120 ticks, both
     * with chance 1.
     */
    private static List<String> getDefaultOnSaviorFailureEffects() {
        List<String> list = new ArrayList<String>();

        list.add("minecraft:blindness;30;0;1");
        list.add("minecraft:hunger;120;0;1");

        return list;
    }

    /**
     * regeneration;60;1;1 is 60 ticks at amplifier 1, which by the zero-based rule is level II.
     */
    private static List<String> getDefaultOnSaviorSuccessEffects() {
        List<String> list = new ArrayList<String>();

        list.add("minecraft:blindness;10;0;1");
        list.add("minecraft:regeneration;60;1;1");

        return list;
    }

    /**
     * Worked durations from the documented formula after 3 attempts: weakness 200 + 200*2*0.8 =
     * 520 ticks, hunger 200 + 200*2*0.5 = 400, slowness 60 + 60*2*2 = 300, and regeneration stays
     * 120 with multiplier 0.
     */
    private static List<String> getDefaultOnRevivedEffects() {
        List<String> list = new ArrayList<String>();

        list.add("minecraft:weakness;200;0;0.8;1");
        list.add("minecraft:hunger;200;0;0.5;1");
        list.add("minecraft:slowness;60;0;2;1");
        list.add("minecraft:regeneration;120;1;0;1");

        return list;
    }

    /**
     * Parses 'id;amplifier' entries in config order. An entry with another field count, an invalid id or a null
     * effect lookup, is skipped without a warning. An amplifier that can't be parsed falls back to
     * 0 and logs a warning.
     */
    public static List<ConfigWhileDownedEffect> getWhileDownedEffects()
    {
        // A new list is built on each call from the stored strings, so a changed config value
        // shows up on the next call.
        List<ConfigWhileDownedEffect> list = new ArrayList<ConfigWhileDownedEffect>();

        whileDownedEffects.get().forEach(item -> {
            // String.split drops trailing empty strings, so 'minecraft:blindness;' yields one
            // field and fails the count check, just as 'a;b;c' with three fields does.
            String splitted[] = item.split(";");
            if (splitted.length != 2) {
                return;
            }

            // A null result here marks id text that could not be used, and the entry is dropped
            // before any registry lookup.
            ResourceLocation effectId = ResourceLocation.m_135820_(splitted[0]);
            if (effectId == null) {
                return;
            }

            // A null from the registry helper drops the entry with no warning, the same as a bad
            // field count.
            MobEffect mobEffect = Utility.getMobEffectFromRegistry(effectId);
            if (mobEffect == null) {
                return;
            }

            // Preset to 0 so a failed parse leaves level I; 'minecraft:glowing;x' yields amplifier
            // 0 plus a warning.
            int amplifier = 0;
            try {
                amplifier = Integer.parseInt(splitted[1]);
            } catch (Exception e) {
                RawsRevivalMod.logWarning("amplifier could not be parsed and was set to 0. problem was in server config at: " + item);
            }

            list.add(new ConfigWhileDownedEffect(mobEffect, amplifier));
        });

        return list;
    }

    /**
     * The three timed lists share one format, so each of these getters only picks its stored list
     * and delegates to getConfigEffects, getting a new list each call.
     */
    public static List<ConfigEffect> getOnDownedEffects()
    {
        return getConfigEffects(onDownedEffects.get());
    }

    public static List<ConfigEffect> getOnSaviorFailureEffects()
    {
        return getConfigEffects(onSaviorFailureEffects.get());
    }

    public static List<ConfigEffect> getOnSaviorSuccessEffects()
    {
        return getConfigEffects(onSaviorSuccessEffects.get());
    }

    /**
     * Parses 'id;ticks;amplifier;chance' entries. A wrong field count, invalid id or null effect skips the
     * entry without a warning. Each number that fails to parse gets its own default and warning,
     * so one bad field does not drop the others. For example, 'minecraft:hunger;abc;0;1' becomes 1
     * tick, amplifier 0, chance 1. The method is public, so any list in this format can be parsed.
     */
    public static List<ConfigEffect> getConfigEffects(List<? extends String> listInput)
    {
        List<ConfigEffect> list = new ArrayList<ConfigEffect>();

        listInput.forEach(item -> {
            // Fields are split on ';' only, so a wrong separator such as ',' leaves one field and
            // the entry is dropped.
            String splitted[] = item.split(";");
            if (splitted.length != 4) {
                return;
            }

            ResourceLocation effectId = ResourceLocation.m_135820_(splitted[0]);
            if (effectId == null) {
                return;
            }

            MobEffect mobEffect = Utility.getMobEffectFromRegistry(effectId);
            if (mobEffect == null) {
                return;
            }

            int ticks = 1;
            try {
                // Fields are not trimmed: ' 100' with a leading space makes Integer.parseInt
                // throw, and ticks fall back to 1.
                ticks = Integer.parseInt(splitted[1]);
            } catch (Exception e) {
                RawsRevivalMod.logWarning("ticks could not be parsed and was set to 1. problem was in server config at: " + item);
            }

            int amplifier = 0;
            try {
                amplifier = Integer.parseInt(splitted[2]);
            } catch (Exception e) {
                RawsRevivalMod.logWarning("amplifier could not be parsed and was set to 0. problem was in server config at: " + item);
            }

            double chance = 1;
            try {
                chance = Double.parseDouble(splitted[3]);
            } catch (Exception e) {
                RawsRevivalMod.logWarning("chance could not be parsed and was set to 1. problem was in server config at: " + item);
            }

            // Checked after parsing, so a parsed 0, a negative value or 1.5 all become 1; a zero
            // chance therefore cannot switch an effect off, only removing the entry can.
            if (chance < 0.000001 || chance > 1) {
                RawsRevivalMod.logWarning("chance was out of bounds and was set to 1. problem was in server config at: " + item);
                chance = 1;
            }

            list.add(new ConfigEffect(mobEffect, ticks, amplifier, chance));
        });

        return list;
    }

    /**
     * Follows the same steps as getConfigEffects with a fifth field: the multiplier is read from
     * the fourth position and the chance moves to the fifth.
     */
    public static List<ConfigOnRevivedEffect> getOnRevivedEffects()
    {
        List<ConfigOnRevivedEffect> list = new ArrayList<ConfigOnRevivedEffect>();

        onRevivedEffects.get().forEach(item -> {
            String splitted[] = item.split(";");
            // A four-field entry copied from one of the other effect lists fails this count and is
            // dropped without a warning.
            if (splitted.length != 5) {
                return;
            }

            ResourceLocation effectId = ResourceLocation.m_135820_(splitted[0]);
            if (effectId == null) {
                return;
            }

            MobEffect mobEffect = Utility.getMobEffectFromRegistry(effectId);
            if (mobEffect == null) {
                return;
            }

            int ticks = 1;
            try {
                ticks = Integer.parseInt(splitted[1]);
            } catch (Exception e) {
                RawsRevivalMod.logWarning("ticks could not be parsed and was set to 1. problem was in server config at: " + item);
            }

            int amplifier = 0;
            try {
                amplifier = Integer.parseInt(splitted[2]);
            } catch (Exception e) {
                RawsRevivalMod.logWarning("amplifier could not be parsed and was set to 0. problem was in server config at: " + item);
            }

            // Preset to 0, which per the formula means no extra time per attempt; no bound is
            // applied here because the constructor passes the value through Mth.m_14008_ with 0.0
            // and 10.0.
            double timeAttemptAdditionMultiplier = 0;
            try {
                timeAttemptAdditionMultiplier = Double.parseDouble(splitted[3]);
            } catch (Exception e) {
                RawsRevivalMod.logWarning("timeAttemptAdditionMultiplier could not be parsed and was set to 0. problem was in server config at: " + item);
            }

            double chance = 1;
            try {
                chance = Double.parseDouble(splitted[4]);
            } catch (Exception e) {
                RawsRevivalMod.logWarning("chance could not be parsed and was set to 1. problem was in server config at: " + item);
            }

            // Same bounds rule as getConfigEffects: anything below 0.000001 or above 1 becomes 1
            // with a warning.
            if (chance < 0.000001 || chance > 1) {
                RawsRevivalMod.logWarning("chance was out of bounds and was set to 1. problem was in server config at: " + item);
                chance = 1;
            }

            list.add(new ConfigOnRevivedEffect(mobEffect, ticks, amplifier, timeAttemptAdditionMultiplier, chance));
        });

        return list;
    }
}
