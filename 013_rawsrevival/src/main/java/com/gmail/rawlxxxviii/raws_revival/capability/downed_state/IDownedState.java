/*
 * Contract for a player's downed state. It is auto-registered as a capability and serializes to a
 * CompoundTag. It combines runtime state (the downed flag, countdowns, revive attempts and the
 * skip request) with settings such as revival chances, maximum downed time, HUD colours and what a
 * downed player may still do. It also declares the actions that down, revive or skip revival for a
 * ServerPlayer, a tick hook for each side, syncing to clients, and copying from an earlier
 * instance.
 */
package com.gmail.rawlxxxviii.raws_revival.capability.downed_state;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.util.INBTSerializable;

@AutoRegisterCapability
public interface IDownedState extends INBTSerializable<CompoundTag>
{
    boolean isDowned();
    void setDowned(boolean downed);
    void downPlayer(ServerPlayer player, DamageSource damageSource);

    /**
     * target is the player to be revived and savior is the player attempting it; the outcome is
     * decided by the implementation.
     */
    void tryRevivePlayer(ServerPlayer target, ServerPlayer savior);
    void skipRevival(ServerPlayer self, Component deathMessage);

    boolean getIsSkippingRevival();
    void setIsSkippingRevival(boolean isSkippingRevival);

    int getReviveAttemptCooldown();
    int getDownedTimeRemaining();
    int getReviveAttemptCooldownTime();

    void setReviveAttemptCooldownTime(int duration);

    int getMaxDownedTime();
    double getRevivalChance();
    void setRevivalChance(double revivalChance);
    double getRevivalByOtherChance();
    void setRevivalByOtherChance(double revivalByOtherChance);

    void setMaxDownedTime(int downedTime);
    void setMaxReviveAttempts(int maxReviveAttempts);
    int getMaxReviveAttempts();
    int getReviveAttempts();

    void setReachingMaxReviveAttemptsKills(boolean kill);
    boolean isReachingMaxReviveAttemptsKills();

    void setGiveUpOnJoinWorld(boolean giveUpOnJoinWorld);
    boolean isGiveUpOnJoinWorld();

    boolean isCanJumpWhileDowned();
    void setCanJumpWhileDowned(boolean canJumpWhileDowned);
    boolean isCanRightClickBlocksWhileDowned();
    void setCanRightClickBlocksWhileDowned(boolean canRightClickBlocksWhileDowned);
    boolean isCanBreakBlocksWhileDowned();
    void setCanBreakBlocksWhileDowned(boolean canBreakBlocksWhileDowned);
    boolean isCanAttackWhileDowned();
    void setCanAttackWhileDowned(boolean canAttackWhileDowned);

    double getReviveOnMaxDownedTimeReachedChance();
    void setReviveOnMaxDownedTimeReachedChance(double reviveOnMaxDownedTimeReachedChance);

    String getDownedPoseConfigValue();
    void setDownedPoseConfigValue(String downedPoseConfigValue);

    boolean isPreventHurtFromDownedPlayer();
    void setPreventHurtFromDownedPlayer(boolean preventHurtFromDownedPlayer);

    int getBackgroundStartColor();

    void setBackgroundStartColor(int backgroundStartColor);

    int getBackgroundEndColor();

    void setBackgroundEndColor(int backgroundEndColor);

    int getMinLevelForSelfReviveAttempt();

    void setMinLevelForSelfReviveAttempt(int minLevelForSelfReviveAttempt);

    int getLevelCostForSelfReviveAttempt();

    void setLevelCostForSelfReviveAttempt(int levelCostForSelfReviveAttempt);

    int getDownCooldown();

    int getDownableCooldownTime();

    void setDownableCooldownTime(int downableCooldownTime);

    /**
     * clientTick takes no player, while serverTick receives the ServerPlayer it acts on;
     * ClientEvents calls clientTick from each client player tick at START.
     */
    void clientTick();
    void serverTick(ServerPlayer player);
    void setConfigValues();
    void syncToClients(ServerPlayer player);

    /**
     * Reads the values from oldState into this instance.
     */
    void copyFrom(IDownedState oldState);
}
