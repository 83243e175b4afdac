/*
 * Damage source for a death from failing to revive another player. It passes both entities
 * straight to DamageSource, and m_6157_ builds a translatable message from a fixed key with two
 * arguments taken from f_268595_ and f_268569_.
 */
package com.gmail.rawlxxxviii.raws_revival.damage;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class DamageSourceFailedToReviveOther extends DamageSource {
    public DamageSourceFailedToReviveOther(Holder<DamageType> damageType, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        super(damageType, directEntity, causingEntity);
    }

    @Override
    public Component m_6157_(LivingEntity victim) {
        // The arguments are positional, so their order decides which entity fills the first
        // placeholder of the key's text and which fills the second.
        return Component.m_237110_("death.attack.raws_revival.failed_to_revive_other_player", new Object[]{this.f_268595_.m_5446_(), this.f_268569_.m_5446_()});
    }
}
