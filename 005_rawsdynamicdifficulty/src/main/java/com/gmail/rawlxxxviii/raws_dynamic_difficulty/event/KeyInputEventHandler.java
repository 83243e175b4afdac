/*
 * On client key input, flips ClientConfig.enableHudDangerIndicator when
 * KeyMappingRegistry.TOGGLE_HUD_KEY.m_90859_() returns true, then saves ClientConfig.SPEC so the
 * setting is written out. It acts only when Minecraft's f_91080_ is null and f_91074_ is set. The
 * flag it writes is the first check in both ClientDangerTicker and DangerHudRenderer, so turning
 * it off stops both the recalculation and the drawing.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.event;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.client.KeyMappingRegistry;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_dynamic_difficulty", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class KeyInputEventHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (!(Minecraft.m_91087_().f_91080_ == null && Minecraft.m_91087_().f_91074_ != null))
            return;

        if (KeyMappingRegistry.TOGGLE_HUD_KEY.m_90859_()) {
            // The value is read, negated, set and then saved, in that order, so the save writes
            // the new value.
            boolean newValue = !ClientConfig.enableHudDangerIndicator.get();
            ClientConfig.enableHudDangerIndicator.set(newValue);
            ClientConfig.SPEC.save();
        }
    }
}
