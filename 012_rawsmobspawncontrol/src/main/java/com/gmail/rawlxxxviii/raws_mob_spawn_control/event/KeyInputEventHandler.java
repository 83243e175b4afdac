/*
 * Watches client key input. When the HUD toggle mapping fires, it flips enableHudDangerIndicator
 * and saves the client config. ClientDangerTicker and the overlay both read that flag before doing
 * any work.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.event;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.client.KeyMappingRegistry;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_mob_spawn_control", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class KeyInputEventHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Returns early when f_91080_ is set or f_91074_ is missing, so the toggle acts only when
        // neither holds.
        if (Minecraft.m_91087_().f_91080_ != null || Minecraft.m_91087_().f_91074_ == null) return;

        if (KeyMappingRegistry.TOGGLE_HUD_KEY.m_90859_()) {
            boolean newValue = !ClientConfig.enableHudDangerIndicator.get();
            ClientConfig.enableHudDangerIndicator.set(newValue);
            // Saving writes the flipped value out, so the choice persists beyond this session.
            ClientConfig.SPEC.save();
        }
    }
}
