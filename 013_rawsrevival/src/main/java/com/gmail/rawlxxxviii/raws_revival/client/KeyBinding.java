/*
 * Declares the mod's two in-game key mappings, skip revival and self-revive, under one key
 * category, and registers both with Forge once the register method is passed the
 * RegisterKeyMappingsEvent. The HUD reads these mappings to display the bound key names.
 */
package com.gmail.rawlxxxviii.raws_revival.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyBinding {
    /**
     * The three strings are the translation keys for the category and each mapping.
     */
    public static final String MOD_KEY_CATEGORY = "key.raws_revival.key.group";
    public static final String SKIP_REVIVAL = "key.raws_revival.key.skip_revival";
    public static final String SELF_REVIVE = "key.raws_revival.key.self_revive";

    // Default key: F8
    public static final KeyMapping SKIP_REVIVAL_KEY = new KeyMapping(
        SKIP_REVIVAL,
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        297,
        KeyBinding.MOD_KEY_CATEGORY
    );

    // Default key: F7
    public static final KeyMapping SELF_REVIVE_KEY = new KeyMapping(
        SELF_REVIVE,
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        296,
        KeyBinding.MOD_KEY_CATEGORY
    );

    /**
     * Both mappings must be registered here before they appear in the controls screen.
     */
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(SKIP_REVIVAL_KEY);
        event.register(SELF_REVIVE_KEY);
    }
}
