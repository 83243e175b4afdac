/*
 * Holds the mod's client key mappings as static fields and creates them when the mod event bus
 * fires RegisterKeyMappingsEvent. Loading the class runs its static block, which adds
 * registerKeyBindings as a listener on that bus; each mapping is built, registered through
 * createKeyMapping and stored in its field in the same step. Every field stays null until that
 * event has run, so input code reading them must run after registration. All seventeen mappings
 * share one category, the IN_GAME conflict context and no modifier; the two throttle mappings
 * default to mouse buttons and the rest to keyboard keys.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;

/**
 * With no bus given, Forge registers this class with its default event bus on the client only;
 * this class has no subscribed methods of its own, so that class load matters mainly for running
 * the static block that hooks the mod bus.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class KeyBinding {

    /**
     * Defaults to X.
     */
    public static KeyMapping OPEN_PLANE_INVENTORY_KEY;

    /**
     * Throttle up defaults to mouse button 5 and throttle down to button 4, the only mappings
     * bound to mouse buttons rather than keys.
     */
    public static KeyMapping THROTTLE_UP_KEY;
    public static KeyMapping THROTTLE_DOWN_KEY;

    /**
     * Defaults to S for pitch up and W for pitch down.
     */
    public static KeyMapping PITCH_UP_KEY;
    public static KeyMapping PITCH_DOWN_KEY;

    /**
     * Defaults to C for yaw right and Z for yaw left.
     */
    public static KeyMapping YAW_RIGHT_KEY;
    public static KeyMapping YAW_LEFT_KEY;

    /**
     * Defaults to D for roll right and A for roll left.
     */
    public static KeyMapping ROLL_RIGHT_KEY;
    public static KeyMapping ROLL_LEFT_KEY;

    /**
     * Defaults to the space bar.
     */
    public static KeyMapping BRAKE_KEY;

    /**
     * Defaults to V for the primary action and B for the secondary one.
     */
    public static KeyMapping PRIMARY_ACTION_KEY;
    public static KeyMapping SECONDARY_ACTION_KEY;

    /**
     * Default to numpad plus and numpad minus.
     */
    public static KeyMapping INCREASE_CAMERA_DISTANCE;
    public static KeyMapping DECREASE_CAMERA_DISTANCE;

    /**
     * F10 toggles the default mouse input and left Alt modifies it by default.
     */
    public static KeyMapping TOGGLE_DEFAULT_MOUSE_INPUT;
    public static KeyMapping MODIFY_MOUSE_INPUT;

    /**
     * Defaults to numpad 0.
     */
    public static KeyMapping TOGGLE_HUD_DETAILS;

    static {
        // RegisterKeyMappingsEvent is fired on the mod event bus, so the listener has to be added
        // there rather than through the class annotation's default bus.
        final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(KeyBinding::registerKeyBindings);
    }

    /**
     * Registering and returning the same instance lets each field be assigned and registered in
     * one expression; a mapping built without passing through here would not appear in the
     * controls list.
     */
    private static KeyMapping createKeyMapping(final RegisterKeyMappingsEvent event, final KeyMapping keyMapping) {
        event.register(keyMapping);
        return keyMapping;
    }

    /**
     * The first string of each mapping is its translation key and the last is the shared category
     * key; the order of calls sets only the order of registration, while each default input comes
     * from the GLFW constant passed with it.
     */
    public static void registerKeyBindings(final RegisterKeyMappingsEvent event) {
        TOGGLE_HUD_DETAILS = createKeyMapping(event, new KeyMapping("key.raws_aircraft.toggle_display_aircraft_hud_details",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_KP_0, "key.raws_aircraft.category"));

        TOGGLE_DEFAULT_MOUSE_INPUT = createKeyMapping(event, new KeyMapping("key.raws_aircraft.toggle_default_mouse_input",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_F10, "key.raws_aircraft.category"));

        MODIFY_MOUSE_INPUT = createKeyMapping(event, new KeyMapping("key.raws_aircraft.modify_mouse_input",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT, "key.raws_aircraft.category"));

        INCREASE_CAMERA_DISTANCE = createKeyMapping(event, new KeyMapping("key.raws_aircraft.increase_camera_distance",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_KP_ADD, "key.raws_aircraft.category"));

        DECREASE_CAMERA_DISTANCE = createKeyMapping(event, new KeyMapping("key.raws_aircraft.decrease_camera_distance",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_KP_SUBTRACT, "key.raws_aircraft.category"));

        PRIMARY_ACTION_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.aircraft_primary_action",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, "key.raws_aircraft.category"));

        SECONDARY_ACTION_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.aircraft_secondary_action",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, "key.raws_aircraft.category"));

        OPEN_PLANE_INVENTORY_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.plane_inventory_open",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X, "key.raws_aircraft.category"));

        THROTTLE_UP_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.plane_throttle_up",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_5, "key.raws_aircraft.category"));

        THROTTLE_DOWN_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.plane_throttle_down",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_4, "key.raws_aircraft.category"));

        PITCH_UP_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.plane_pitch_up",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_S, "key.raws_aircraft.category"));

        PITCH_DOWN_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.plane_pitch_down",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_W, "key.raws_aircraft.category"));

        YAW_RIGHT_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.plane_yaw_right",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, "key.raws_aircraft.category"));

        YAW_LEFT_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.plane_yaw_left",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z, "key.raws_aircraft.category"));

        ROLL_RIGHT_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.plane_roll_right",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_D, "key.raws_aircraft.category"));

        ROLL_LEFT_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.plane_roll_left",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_A, "key.raws_aircraft.category"));

        BRAKE_KEY = createKeyMapping(event, new KeyMapping("key.raws_aircraft.brake",
                KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_SPACE, "key.raws_aircraft.category"));
    }
}
