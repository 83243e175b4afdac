/*
 * Declares one client-only key binding, which defaults to keypad 5 and is active only in game, and
 * registers it when Forge fires RegisterKeyMappingsEvent on the mod bus. The Dist.CLIENT value
 * keeps this subscriber from being loaded on a dedicated server.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "raws_mob_spawn_control", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyMappingRegistry {
    /**
     * Both strings are translation keys, so the binding's label and its settings category come
     * from language files.
     */
    public static final KeyMapping TOGGLE_HUD_KEY = new KeyMapping("key.raws_mob_spawn_control.toggle_hud",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_KP_5,
            "key.categories.raws_mob_spawn_control"
    );

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_HUD_KEY);
    }
}
