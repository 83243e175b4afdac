/*
 * Immutable holder for one parsed effect entry: the effect, its duration in ticks, its amplifier
 * and its chance. Values are stored as given; ModServerConfig.getConfigEffects builds these after
 * any out-of-range chance has already been replaced by 1.
 */
package com.gmail.rawlxxxviii.raws_revival.config;

import net.minecraft.world.effect.MobEffect;

public class ConfigEffect {

    private final MobEffect effect;
    private final int timeInTicks;
    private final int amplifier;
    private final double chance;

    public ConfigEffect(MobEffect effect, int timeInTicks, int amplifier, double chance) {
        this.chance = chance;
        this.effect = effect;
        this.timeInTicks = timeInTicks;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public int getTimeInTicks() {
        return timeInTicks;
    }

    public double getChance() {
        return chance;
    }
}
