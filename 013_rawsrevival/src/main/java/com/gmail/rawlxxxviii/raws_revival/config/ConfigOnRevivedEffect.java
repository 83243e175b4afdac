/*
 * Immutable holder for one parsed on-revived effect entry, like ConfigEffect plus a multiplier
 * that, per the config text, adds duration per revive attempt: 200 ticks with multiplier 0.5 after
 * 3 attempts gives 200 + 200*2*0.5 = 400 ticks.
 */
package com.gmail.rawlxxxviii.raws_revival.config;

import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;

public class ConfigOnRevivedEffect {

    private final MobEffect effect;
    private final int timeInTicks;
    private final int amplifier;
    private final double timeAttemptAdditionMultiplier;
    private final double chance;

    public ConfigOnRevivedEffect(MobEffect effect, int timeInTicks, int amplifier, double timeAttemptAdditionMultiplier, double chance) {
        this.effect = effect;
        this.timeInTicks = timeInTicks;
        this.amplifier = amplifier;
        // The multiplier is passed through Mth.m_14008_ with bounds 0.0 and 10.0 before it is
        // stored; the other four values are kept exactly as given.
        this.timeAttemptAdditionMultiplier =  Mth.m_14008_(timeAttemptAdditionMultiplier, 0.0, 10.0);
        this.chance = chance;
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

    public double getTimeAttemptAdditionMultiplier() {
        return timeAttemptAdditionMultiplier;
    }

    public double getChance() {
        return chance;
    }
}
