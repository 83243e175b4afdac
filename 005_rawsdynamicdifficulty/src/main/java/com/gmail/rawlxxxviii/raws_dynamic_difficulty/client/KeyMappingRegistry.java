/*
 * Declares one key binding for toggling the HUD and registers it with the game when key mappings
 * are collected. Because the subscriber is limited to Dist.CLIENT on the MOD bus, a dedicated
 * server never loads this class.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.client;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.RawsMobSpawnControlMod;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RawsMobSpawnControlMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyMappingRegistry {

    /**
     * The translation key and category are built from the mod id. KeyConflictContext.IN_GAME means
     * the binding only conflicts with other in-game bindings, not with keys used in screens.
     */
    public static final KeyMapping TOGGLE_HUD_KEY = new KeyMapping(
            "key." + RawsMobSpawnControlMod.MODID + ".toggle_hud",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            325, // numpad 5
            "key.categories." + RawsMobSpawnControlMod.MODID
    );

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // The mapping has to be registered here, or it never appears in the controls menu and
        // never fires.
        event.register(TOGGLE_HUD_KEY);
    }
}
