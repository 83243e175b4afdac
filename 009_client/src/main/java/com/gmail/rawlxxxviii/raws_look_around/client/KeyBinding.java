/*
 * Declares the free-look key mapping, by default left Alt in the mod's own category and limited to
 * in-game use, and adds it to the game's key mappings on the registration event.
 */
package com.gmail.rawlxxxviii.raws_look_around.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class KeyBinding {
    public static final String MOD_KEY_CATEGORY = "Raw's look around";

    public static final String FREELOOK = "key.raws_look_around.freelook";
    public static final KeyMapping
            FREELOOK_KEY = new KeyMapping(FREELOOK, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT, MOD_KEY_CATEGORY);

    /**
     * CameraControl polls this mapping each render tick to decide whether free-look is held.
     */
    public static void register(RegisterKeyMappingsEvent event){
        event.register(FREELOOK_KEY);
    }
}
