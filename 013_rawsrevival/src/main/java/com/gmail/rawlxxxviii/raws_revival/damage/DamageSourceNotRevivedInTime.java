/*
 * Damage source for a player who was not revived in time. m_6157_ ignores victim and fills a fixed
 * key with f_268595_.m_5446_() alone, so the message depends only on the entity given at
 * construction.
 */
package com.gmail.rawlxxxviii.raws_revival.damage;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class DamageSourceNotRevivedInTime extends DamageSource {
    public DamageSourceNotRevivedInTime(Holder<DamageType> damageType, @Nullable Entity entity) {
        super(damageType, entity);
    }

    @Override
    public Component m_6157_(LivingEntity victim) {
        String translationKey = "death.attack.raws_revival.not_revived_in_time";
        return Component.m_237110_(translationKey, new Object[]{this.f_268595_.m_5446_()});
    }
}
