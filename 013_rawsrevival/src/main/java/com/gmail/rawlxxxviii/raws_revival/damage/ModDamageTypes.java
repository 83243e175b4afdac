/*
 * Static factories for the four damage sources in this package. Each one resolves the same
 * DamageTypes.f_286979_ key to a holder through the given RegistryAccess and wraps it in a
 * different DamageSource subclass. As a result, only the death message text tells the causes
 * apart.
 */
package com.gmail.rawlxxxviii.raws_revival.damage;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;

public class ModDamageTypes {
    /**
     * The key is looked up in the registry selected by Registries.f_268580_ on every call, and
     * nothing is cached, so each factory call needs a RegistryAccess.
     */
    private static Holder.Reference<DamageType> getHolder(RegistryAccess registryAccess, ResourceKey<DamageType> key) {
        return registryAccess.m_175515_(Registries.f_268580_).m_246971_(key);
    }

    public static DamageSource playerGaveUp(RegistryAccess registryAccess, Player player) {
        return new DamageSourceGaveUp(getHolder(registryAccess, DamageTypes.f_286979_), player);
    }

    public static DamageSource playerNotRevivedInTime(RegistryAccess registryAccess, Player player) {
        return new DamageSourceNotRevivedInTime(getHolder(registryAccess, DamageTypes.f_286979_), player);
    }

    public static DamageSource playerFailedToReviveSelf(RegistryAccess registryAccess, Player player) {
        return new DamageSourceFailedToReviveSelf(getHolder(registryAccess, DamageTypes.f_286979_), player);
    }

    /**
     * player is passed as directEntity and otherPlayer as causingEntity to the subclass
     * constructor.
     */
    public static DamageSource failed_to_revive_other_player(RegistryAccess registryAccess, Player player, Player otherPlayer) {
        return new DamageSourceFailedToReviveOther(getHolder(registryAccess, DamageTypes.f_286979_), player, otherPlayer);
    }
}
