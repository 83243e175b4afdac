/*
 * Damage source for a player who gave up. Like the other single-entity sources here, it passes its
 * one entity to the two-argument DamageSource constructor, and m_6157_ returns a translatable
 * message for a fixed key filled with f_268595_.m_5446_(); victim is not read.
 */
package com.gmail.rawlxxxviii.raws_revival.damage;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class DamageSourceGaveUp extends DamageSource {
    public DamageSourceGaveUp(Holder<DamageType> damageType, @Nullable Entity entity) {
        super(damageType, entity);
    }

    @Override
    public Component m_6157_(LivingEntity victim) {
        String translationKey = "death.attack.raws_revival.gave_up";
        return Component.m_237110_(translationKey, new Object[]{this.f_268595_.m_5446_()});
    }
}
