package com.gmail.rawlxxxviii.raws_revival.config;

import net.minecraft.world.effect.MobEffect;

/**
 * One parsed while_downed_effects entry. Its duration is the shared while_down_effect_ticks value,
 * so only the effect and amplifier are stored.
 */
public class ConfigWhileDownedEffect {

    private final MobEffect effect;
    private final int amplifier;

    public ConfigWhileDownedEffect(MobEffect effect, int amplifier) {
        this.effect = effect;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
