/*
 * Damage source for a player who failed to revive themselves. m_6157_ never reads victim and
 * returns a translatable message from a fixed key, with f_268595_.m_5446_() as its only argument.
 */
package com.gmail.rawlxxxviii.raws_revival.damage;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class DamageSourceFailedToReviveSelf extends DamageSource {
    public DamageSourceFailedToReviveSelf(Holder<DamageType> damageType, @Nullable Entity entity) {
        super(damageType, entity);
    }

    @Override
    public Component m_6157_(LivingEntity victim) {
        // Only one argument is supplied, so the text behind this key should use a single
        // placeholder.
        String translationKey = "death.attack.raws_revival.failed_to_revive_self";
        return Component.m_237110_(translationKey, new Object[]{this.f_268595_.m_5446_()});
    }
}
