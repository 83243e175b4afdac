/*
 * Builds the client-side Forge config spec once, in a static initializer that defines every
 * setting on one builder and keeps each returned handle in a static field for other code to read.
 * The define calls in setupConfig must all run before build(), because the spec only covers what
 * was defined by then. The two perspective settings are stored as free strings and turned into
 * enum values by the getters, which also rewrite any unrecognised text to "remember". Numeric
 * settings are declared with bounds through defineInRange.
 */
package com.gmail.rawlxxxviii.raws_aircraft.config;

import com.gmail.rawlxxxviii.raws_aircraft.other.OnEnterAircraftPerspective;
import com.gmail.rawlxxxviii.raws_aircraft.other.OnLeaveAircraftPerspective;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {

    /**
     * The finished spec; every handle below belongs to it, so it is final and assigned exactly
     * once in the static block.
     */
    public static final ForgeConfigSpec GENERAL_SPEC;

    static {
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        // Must come before build(): the handles are created by the define calls inside
        // setupConfig, and a value defined after build() would not be part of GENERAL_SPEC.
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }


    /**
     * None of these fields has an initializer, and that matters: static initialization runs in
     * textual order, so an initializer here would run after the static block above and overwrite
     * the handle that setupConfig assigned.
     */
    private static ForgeConfigSpec.ConfigValue<String> perspectiveOnEnterAircraft;
    private static ForgeConfigSpec.ConfigValue<String> perspectiveOnLeaveAircraft;
    public static ForgeConfigSpec.ConfigValue<Boolean> isAircraftMouseControlsDefaultOn;
    public static ForgeConfigSpec.ConfigValue<Boolean> isMouseControlInfluencedByMinecraftSensitivity;
    public static ForgeConfigSpec.ConfigValue<Boolean> isMouseControlPitchInverted;
    public static ForgeConfigSpec.DoubleValue mouseControlPitchSensitivity;
    public static ForgeConfigSpec.DoubleValue mouseControlRollSensitivity;
    public static ForgeConfigSpec.IntValue keyboardControlRollIncrease;
    public static ForgeConfigSpec.IntValue keyboardControlRollFalloff;
    public static ForgeConfigSpec.IntValue keyboardControlPitchIncrease;
    public static ForgeConfigSpec.IntValue keyboardControlPitchFalloff;
    public static ForgeConfigSpec.ConfigValue<Boolean> isAircraftCullingDisabled;
    public static ForgeConfigSpec.ConfigValue<Boolean> isShowAircraftHudDetails;
    public static ForgeConfigSpec.ConfigValue<Boolean> isShowAircraftHudDetailSpeed;
    public static ForgeConfigSpec.ConfigValue<Boolean> isShowAircraftHudDetailHorizontalSpeed;
    public static ForgeConfigSpec.ConfigValue<Boolean> isShowAircraftHudDetailVerticalSpeed;
    public static ForgeConfigSpec.ConfigValue<Boolean> isShowAircraftHudDetailAltitude;
    public static ForgeConfigSpec.ConfigValue<Boolean> isShowAircraftHudDetailAltitudeLiftFactor;
    public static ForgeConfigSpec.ConfigValue<Boolean> isShowAircraftHudDetailLift;
    public static ForgeConfigSpec.IntValue hudDetailPositionX;
    public static ForgeConfigSpec.IntValue hudDetailPositionY;
    public static ForgeConfigSpec.IntValue hudControlsPositionOffsetX;
    public static ForgeConfigSpec.IntValue hudControlsPositionOffsetY;
    public static ForgeConfigSpec.IntValue hudHealthAndFuelBarHeightPositionOffset;

    /**
     * Each builder.comment call adds a comment line to the next value defined, so several calls in
     * a row stack up above one entry. The order of the define calls also sets the order of entries
     * in the generated file.
     */
    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        builder.comment("If true pitch and roll are additionally controlled by mouse and the camera is fixed forward. Holding down the modifier key inverts this and the mouse will control the camera.");
        builder.comment("Can be toggled in game with a keybinding.");
        isAircraftMouseControlsDefaultOn = builder.define("is_aircraft_mouse_controls_default_on", false);

        builder.comment("If moving mouse forward and backward function is inverted for pitch input.");
        isMouseControlPitchInverted = builder.define("is_mouse_control_pitch_inverted", false);

        builder.comment("default: 22");
        // The lower bound of 0.0001 keeps both mouse sensitivities above zero, and the upper bound
        // of 9999 caps them.
        mouseControlPitchSensitivity = builder.defineInRange("mouse_control_pitch_sensitivity", 22D, 0.0001D, 9999D);
        builder.comment("default: 11");
        mouseControlRollSensitivity = builder.defineInRange("mouse_control_roll_sensitivity", 11D, 0.0001D, 9999D);

        //If to add the roll/pitch sensitivity values to the Minecraft sensitivity value or to use them independently.
        isMouseControlInfluencedByMinecraftSensitivity = builder.define("is_mouse_control_influenced_by_minecraft_sensitivity", true);

        builder.comment("These values are meant for keyboard input smoothing. Every tick it increases with the 'increase' value an decreases with the 'falloff' values. A value of 100 means instant.");
        builder.comment("It does not effect the aircraft control capabilities, but can give a player the ability to 'half-press' a button by tapping.");
        builder.comment("default: 30");
        // All four smoothing values are limited to the whole numbers 1 to 100, on the scale where
        // the comment above calls 100 instant.
        keyboardControlPitchIncrease = builder.defineInRange("keyboard_control_pitch_increase", 30, 1, 100);
        builder.comment("default: 40");
        keyboardControlPitchFalloff = builder.defineInRange("keyboard_control_pitch_falloff", 40, 1, 100);
        builder.comment("default: 30");
        keyboardControlRollIncrease = builder.defineInRange("keyboard_control_roll_increase", 30, 1, 100);
        builder.comment("default: 50");
        keyboardControlRollFalloff = builder.defineInRange("keyboard_control_roll_falloff", 50, 1, 100);

        // Defined with plain define, so any string loads without error; the getters below do the
        // validation instead.
        perspectiveOnEnterAircraft = builder
                .comment("Set perspective automatically when entering an aircraft.")
                .comment("none|first_person|third_person|remember")
                .define("set_perspective_on_enter_aircraft", "remember");
        perspectiveOnLeaveAircraft = builder
                .comment("Set perspective automatically when leaving an aircraft. Use 'revert' value for reverting to the perspective used before entering.")
                .comment("none|first_person|third_person|remember")
                .define("set_perspective_on_leave_aircraft", "remember");

        builder.comment("Disable culling in order to render aircraft entities from further away. Aircraft should still be within simulation distance(both server and client) for it to be rendered.");
        builder.comment("If there are a lot of aircraft, setting this to false might be better for performance.");
        isAircraftCullingDisabled = builder.define("is_aircraft_culling_disabled", true);

        builder.comment("Information while piloting an aircraft.");
        builder.comment("Toggleable in game by keybinding to show or hide details. Only details which are set to true will ever be displayed.");
        // Master toggle for the HUD details; the per-detail flags that follow choose which lines
        // may appear once it is on.
        isShowAircraftHudDetails = builder.define("show_aircraft_hud_details", false);
        isShowAircraftHudDetailSpeed = builder.define("show_aircraft_hud_detail_speed", false);
        isShowAircraftHudDetailHorizontalSpeed = builder.define("show_aircraft_hud_detail_horizontal_speed", true);
        isShowAircraftHudDetailVerticalSpeed = builder.define("show_aircraft_hud_detail_vertical_speed", true);
        isShowAircraftHudDetailAltitude = builder.define("show_aircraft_hud_detail_altitude", true);
        isShowAircraftHudDetailAltitudeLiftFactor = builder.define("show_aircraft_hud_detail_altitude_lift_factor", false);
        isShowAircraftHudDetailLift = builder.define("show_aircraft_hud_detail_lift", false);
        // Screen positions and offsets accept -10000 to 10000, so negative offsets can move
        // elements up or left of their base position.
        hudDetailPositionX = builder.defineInRange("hud_detail_position_x", 25, -10000, 10000);
        hudDetailPositionY = builder.defineInRange("hud_detail_position_y", 50, -10000, 10000);
        hudControlsPositionOffsetX = builder.defineInRange("hud_controls_position_offset_x", 0, -10000, 10000);
        hudControlsPositionOffsetY = builder.defineInRange("hud_controls_position_offset_y", 0, -10000, 10000);
        hudHealthAndFuelBarHeightPositionOffset = builder.defineInRange("hud_health_and_fuel_bar_height_position_offset", 0, -10000, 10000);
    }

    /**
     * Each call re-reads the stored string, so a changed setting takes effect on the next call.
     * The match is exact and case-sensitive: "first_person" maps to FIRST_PERSON, while
     * "First_Person" falls to the default case.
     */
    public static OnEnterAircraftPerspective getOnEnterAircraftPerspective() {
        OnEnterAircraftPerspective perspective;
        switch (perspectiveOnEnterAircraft.get()) {
            case "none" : perspective = OnEnterAircraftPerspective.NONE;
                break;
            case "first_person" : perspective = OnEnterAircraftPerspective.FIRST_PERSON;
                break;
            case "third_person" : perspective = OnEnterAircraftPerspective.THIRD_PERSON;
                break;
            // Catches both "remember" and any unrecognised text. In either case the stored value
            // is set to "remember", so a bad entry such as "third" is normalised and later calls
            // return REMEMBER directly.
            default: {
                perspectiveOnEnterAircraft.set("remember");
                perspective = OnEnterAircraftPerspective.REMEMBER;
            }
        }
        return perspective;
    }

    /**
     * Same mapping as the enter getter, applied to the leave setting and returning the leave enum.
     * An unknown string, including any text not in the four listed options, is reset to
     * "remember".
     */
    public static OnLeaveAircraftPerspective getOnLeaveAircraftPerspective() {
        OnLeaveAircraftPerspective perspective;
        switch (perspectiveOnLeaveAircraft.get()) {
            case "none" : perspective = OnLeaveAircraftPerspective.NONE;
                break;
            case "first_person" : perspective = OnLeaveAircraftPerspective.FIRST_PERSON;
                break;
            case "third_person" : perspective = OnLeaveAircraftPerspective.THIRD_PERSON;
                break;
            default: {
                perspectiveOnLeaveAircraft.set("remember");
                perspective = OnLeaveAircraftPerspective.REMEMBER;
            }
        }
        return perspective;
    }
}
