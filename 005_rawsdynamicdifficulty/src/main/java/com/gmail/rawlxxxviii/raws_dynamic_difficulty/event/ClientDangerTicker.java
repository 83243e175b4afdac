/*
 * Keeps a client-side danger score for the HUD. On the end phase of each client tick it counts
 * ticks, and on every 20th it looks up the current dimension's config through ClientConfigManager
 * and recomputes the score with DistanceDifficultyCalculator. The result stays in a static field
 * that DangerHudRenderer reads through getCachedDangerScore, so drawing does no calculation of its
 * own.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.event;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ClientConfigManager;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.util.DistanceDifficultyCalculator;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_dynamic_difficulty", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientDangerTicker {
    /**
     * The early returns come before the increment, so the counter freezes while the HUD is off or
     * no world or player exists, and it resumes from there later.
     */
    private static int tickCounter = 0;
    private static double cachedDangerScore = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (!ClientConfig.enableHudDangerIndicator.get() || event.phase != TickEvent.Phase.END)
            return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null)
            return;
        // Recalculate the danger score only every 20 client ticks
        tickCounter++;
        if (tickCounter >= 20) {
            tickCounter = 0;
            DimensionConfig dimensionConfig = ClientConfigManager
                    .getDimensionConfig(mc.f_91073_.m_46472_().m_135782_());
            if (dimensionConfig != null && dimensionConfig.isEnabled()) {
                cachedDangerScore = DistanceDifficultyCalculator.calculateDangerScore(mc.f_91074_, dimensionConfig);
            } else {
                // A missing or disabled dimension stores 0, which DangerHudRenderer treats as
                // nothing to draw.
                cachedDangerScore = 0;
            }
        }
    }

    public static double getCachedDangerScore() {
        return cachedDangerScore;
    }
}
