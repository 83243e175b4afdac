package com.gmail.rawlxxxviii.raws_mob_spawn_control.event;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ClientConfigManager;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.util.DistanceDifficultyCalculator;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Computes and caches the player's danger score on the client every 20 ticks.
 * <p>
 * The cached value is used by the HUD renderer to avoid recomputing the
 * danger score every frame.
 */
@Mod.EventBusSubscriber(modid = "raws_mob_spawn_control", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientDangerTicker {

    /**
     * Counts qualifying ticks only. Ticks cut off by the early returns do not advance it.
     */
    private static int tickCounter = 0;
    /**
     * Starts at 0, which DangerHudRenderer treats as nothing to draw. It is not reset while the
     * indicator is off, so after re-enabling, the old value shows for up to 20 ticks.
     */
    private static double cachedDangerScore = 0;

    /**
     * Computes and caches the player's danger score on the client.
     * <p>
     * On the client, this method computes the player's danger score and caches it
     * for efficient HUD rendering.
     *
     * @param event The client tick event, handled during {@link TickEvent.Phase#END}.
     *              Runs every 20 game ticks (once per second) to keep the score up-to-date.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (!ClientConfig.enableHudDangerIndicator.get() ||
                event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        // Nothing is counted or computed until both f_91073_ and f_91074_ are present. The cached
        // score keeps its last value meanwhile.
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            return;
        }

        tickCounter++;
        // Recomputes on every 20th qualifying tick, then restarts the count.
        if (tickCounter >= 20) {
            tickCounter = 0;

            DimensionConfig dimensionConfig = ClientConfigManager.getDimensionConfig(
                    mc.f_91073_.m_46472_().m_135782_());

            // A missing or disabled dimension config stores 0, which makes the HUD hide the bar.
            if (dimensionConfig != null && dimensionConfig.isEnabled()) {
                cachedDangerScore = DistanceDifficultyCalculator.calculateDangerScore(
                        mc.f_91074_, dimensionConfig);
            } else {
                cachedDangerScore = 0;
            }
        }
    }

    public static double getCachedDangerScore() {
        return cachedDangerScore;
    }
}
