/*
 * Holds one player's downed state and its related settings as plain fields behind the IDownedState
 * getters and setters, for use in the client package. Values arrive through the constructor, which
 * reads a CompoundTag with deserializeNBT, or through copyFrom. serializeNBT writes the same keys
 * back out. The only real logic is clientTick, which counts timers down by one per call. The
 * server-facing actions (downing, reviving, syncing, skipping revival, serverTick) return without
 * effect here, and getIsSkippingRevival reports false.
 */
package com.gmail.rawlxxxviii.raws_revival.client;

import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.IDownedState;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

public class PlayerDownedState implements IDownedState {
    /**
     * Selects which timers clientTick runs: downedTimeRemaining and reviveAttemptCooldown while
     * true, downCooldown while false.
     */
    private boolean downed = false;
    /**
     * Lowered by one per clientTick while downed and never taken below zero. There is no setter,
     * so it changes only through deserializeNBT, copyFrom or clientTick.
     */
    private int downedTimeRemaining = 0;
    /**
     * Lowered by one per clientTick while downed, independent of maxDownedTime, and stops at zero.
     * Like downedTimeRemaining, it has no setter.
     */
    private int reviveAttemptCooldown = 0;
    /**
     * Read-only here: only deserializeNBT and copyFrom change it, and nothing in this class
     * increments it.
     */
    private int reviveAttempts = 0;
    /**
     * Counts down only while not downed, so it pauses for the length of a down. It has a getter
     * but no setter.
     */
    private int downCooldown = 0;
    /**
     * The value -1 stops downedTimeRemaining from counting down in clientTick. Any other value
     * lets it fall to zero.
     */
    private int maxDownedTime = 0;
    private int reviveAttemptCooldownTime = 0;
    private int maxReviveAttempts = 0;
    private boolean reachingMaxReviveAttemptsKills = false;
    private boolean giveUpOnJoinWorld = false;
    private int minLevelForSelfReviveAttempt = 0;
    private int levelCostForSelfReviveAttempt = 0;
    /**
     * The chance values are stored and passed through unchanged; nothing in this class bounds them
     * to a range.
     */
    private double revivalChance = 0;
    private double revivalByOtherChance = 0;
    private int downableCooldownTime = 0;
    /**
     * The colour values are plain ints that are copied and serialized as they are, with no checks.
     */
    private int backgroundStartColor = 0;
    private int backgroundEndColor = 0;
    private boolean canJumpWhileDowned = false;
    private boolean canRightClickBlocksWhileDowned = false;
    private boolean canBreakBlocksWhileDowned = false;
    private boolean canAttackWhileDowned = false;
    private double reviveOnMaxDownedTimeReachedChance = 0;
    private String downedPoseConfigValue = "";
    private boolean preventHurtFromDownedPlayer = false;

    /**
     * deserializeNBT assigns all 24 fields, so every initializer above is replaced by what is read
     * from the tag.
     */
    public PlayerDownedState(CompoundTag tag) {
        deserializeNBT(tag);
    }

    @Override
    public int getDownedTimeRemaining() {
        return downedTimeRemaining;
    }

    @Override
    public int getReviveAttemptCooldown() {
        return reviveAttemptCooldown;
    }

    /**
     * Only flips the flag and leaves the timers as they are. The next clientTick then counts down
     * whichever set of timers matches the new value.
     */
    @Override
    public void setDowned(boolean downed) {
        this.downed = downed;
    }

    @Override
    public int getReviveAttempts() {
        return reviveAttempts;
    }

    @Override
    public int getMaxDownedTime() {
        return maxDownedTime;
    }

    @Override
    public void setMaxDownedTime(int maxDownedTime) {
        this.maxDownedTime = maxDownedTime;
    }

    @Override
    public int getReviveAttemptCooldownTime() {
        return reviveAttemptCooldownTime;
    }

    @Override
    public void setReviveAttemptCooldownTime(int reviveAttemptCooldownTime) {
        this.reviveAttemptCooldownTime = reviveAttemptCooldownTime;
    }

    @Override
    public int getMaxReviveAttempts() {
        return maxReviveAttempts;
    }

    @Override
    public void setMaxReviveAttempts(int maxReviveAttempts) {
        this.maxReviveAttempts = maxReviveAttempts;
    }

    @Override
    public boolean isReachingMaxReviveAttemptsKills() {
        return reachingMaxReviveAttemptsKills;
    }

    @Override
    public void setReachingMaxReviveAttemptsKills(boolean reachingMaxReviveAttemptsKills) {
        this.reachingMaxReviveAttemptsKills = reachingMaxReviveAttemptsKills;
    }

    @Override
    public boolean isGiveUpOnJoinWorld() {
        return giveUpOnJoinWorld;
    }

    @Override
    public void setGiveUpOnJoinWorld(boolean value) {
        this.giveUpOnJoinWorld = value;
    }

    @Override
    public int getMinLevelForSelfReviveAttempt() {
        return minLevelForSelfReviveAttempt;
    }

    @Override
    public void setMinLevelForSelfReviveAttempt(int minLevelForSelfReviveAttempt) {
        this.minLevelForSelfReviveAttempt = minLevelForSelfReviveAttempt;
    }

    @Override
    public int getLevelCostForSelfReviveAttempt() {
        return levelCostForSelfReviveAttempt;
    }

    @Override
    public void setLevelCostForSelfReviveAttempt(int levelCostForSelfReviveAttempt) {
        this.levelCostForSelfReviveAttempt = levelCostForSelfReviveAttempt;
    }

    @Override
    public int getDownCooldown() {
        return downCooldown;
    }

    @Override
    public void setDownableCooldownTime(int value) { this.downableCooldownTime = value; }

    @Override
    public int getDownableCooldownTime() { return this.downableCooldownTime; }

    @Override
    public void setBackgroundStartColor(int value) { backgroundStartColor = value; }

    @Override
    public int getBackgroundStartColor() { return this.backgroundStartColor; }

    @Override
    public void setBackgroundEndColor(int value) { backgroundEndColor = value; }

    @Override
    public int getBackgroundEndColor() { return this.backgroundEndColor; }

    @Override
    public double getRevivalChance() { return this.revivalChance; }

    @Override
    public void setRevivalChance(double value) { this.revivalChance = value; }

    @Override
    public double getRevivalByOtherChance() { return this.revivalByOtherChance; }

    @Override
    public void setRevivalByOtherChance(double value) { this.revivalByOtherChance = value; }

    @Override
    public boolean isDowned() {
        return downed;
    }

    @Override
    public boolean isCanJumpWhileDowned() {
        return canJumpWhileDowned;
    }

    @Override
    public void setCanJumpWhileDowned(boolean value) {
        this.canJumpWhileDowned = value;
    }

    @Override
    public boolean isCanRightClickBlocksWhileDowned() {
        return canRightClickBlocksWhileDowned;
    }

    @Override
    public void setCanRightClickBlocksWhileDowned(boolean value) {
        this.canRightClickBlocksWhileDowned = value;
    }

    @Override
    public boolean isCanBreakBlocksWhileDowned() {
        return canBreakBlocksWhileDowned;
    }

    @Override
    public void setCanBreakBlocksWhileDowned(boolean value) {
        this.canBreakBlocksWhileDowned = value;
    }

    @Override
    public boolean isCanAttackWhileDowned() {
        return canAttackWhileDowned;
    }

    @Override
    public void setCanAttackWhileDowned(boolean value) {
        this.canAttackWhileDowned = value;
    }

    @Override
    public double getReviveOnMaxDownedTimeReachedChance() {
        return reviveOnMaxDownedTimeReachedChance;
    }

    @Override
    public void setReviveOnMaxDownedTimeReachedChance(double reviveOnMaxDownedTimeReachedChance) {
        this.reviveOnMaxDownedTimeReachedChance = reviveOnMaxDownedTimeReachedChance;
    }

    @Override
    public String getDownedPoseConfigValue() {
        return downedPoseConfigValue;
    }

    @Override
    public void setDownedPoseConfigValue(String downedPoseConfigValue) {
        this.downedPoseConfigValue = downedPoseConfigValue;
    }

    @Override
    public boolean isPreventHurtFromDownedPlayer() {
        return preventHurtFromDownedPlayer;
    }

    @Override
    public void setPreventHurtFromDownedPlayer(boolean preventHurtFromDownedPlayer) {
        this.preventHurtFromDownedPlayer = preventHurtFromDownedPlayer;
    }

    /**
     * Copies all 24 fields one by one. Any field added to the class needs a matching line here, in
     * serializeNBT and in deserializeNBT, or it will be lost on copy or save.
     */
    @Override
    public void copyFrom(IDownedState source) {
        this.downed = source.isDowned();
        this.downedTimeRemaining = source.getDownedTimeRemaining();
        this.reviveAttemptCooldown = source.getReviveAttemptCooldown();
        this.reviveAttempts = source.getReviveAttempts();
        this.downCooldown = source.getDownCooldown();
        this.maxDownedTime = source.getMaxDownedTime();
        this.reviveAttemptCooldownTime = source.getReviveAttemptCooldownTime();
        this.maxReviveAttempts = source.getMaxReviveAttempts();
        this.reachingMaxReviveAttemptsKills = source.isReachingMaxReviveAttemptsKills();
        this.giveUpOnJoinWorld = source.isGiveUpOnJoinWorld();
        this.minLevelForSelfReviveAttempt = source.getMinLevelForSelfReviveAttempt();
        this.levelCostForSelfReviveAttempt = source.getLevelCostForSelfReviveAttempt();
        this.revivalChance = source.getRevivalChance();
        this.revivalByOtherChance = source.getRevivalByOtherChance();
        this.downableCooldownTime = source.getDownableCooldownTime();
        this.backgroundStartColor = source.getBackgroundStartColor();
        this.backgroundEndColor = source.getBackgroundEndColor();
        this.canJumpWhileDowned = source.isCanJumpWhileDowned();
        this.canRightClickBlocksWhileDowned = source.isCanRightClickBlocksWhileDowned();
        this.canBreakBlocksWhileDowned = source.isCanBreakBlocksWhileDowned();
        this.canAttackWhileDowned = source.isCanAttackWhileDowned();
        this.reviveOnMaxDownedTimeReachedChance = source.getReviveOnMaxDownedTimeReachedChance();
        this.downedPoseConfigValue = source.getDownedPoseConfigValue();
        this.preventHurtFromDownedPlayer = source.isPreventHurtFromDownedPlayer();
    }

    /**
     * Does nothing here; the settings come only from the tag or from copyFrom.
     */
    @Override
    public void setConfigValues() { return; }

    /**
     * Writes each field under a key named after it, using one tag method per value type (boolean,
     * int, double, String). The downed field is the exception and uses the key "isDowned".
     */
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("isDowned", downed);
        tag.m_128405_("downedTimeRemaining", downedTimeRemaining);
        tag.m_128405_("reviveAttemptCooldown", reviveAttemptCooldown);
        tag.m_128405_("reviveAttempts", reviveAttempts);
        tag.m_128405_("downCooldown", downCooldown);
        tag.m_128405_("maxDownedTime", maxDownedTime);
        tag.m_128405_("reviveAttemptCooldownTime", reviveAttemptCooldownTime);
        tag.m_128405_("maxReviveAttempts", maxReviveAttempts);
        tag.m_128379_("reachingMaxReviveAttemptsKills", reachingMaxReviveAttemptsKills);
        tag.m_128379_("giveUpOnJoinWorld", giveUpOnJoinWorld);
        tag.m_128405_("minLevelForSelfReviveAttempt", minLevelForSelfReviveAttempt);
        tag.m_128405_("levelCostForSelfReviveAttempt", levelCostForSelfReviveAttempt);
        tag.m_128347_("revivalChance", revivalChance);
        tag.m_128347_("revivalByOtherChance", revivalByOtherChance);
        tag.m_128405_("downableCooldownTime", downableCooldownTime);
        tag.m_128405_("backgroundStartColor", backgroundStartColor);
        tag.m_128405_("backgroundEndColor", backgroundEndColor);
        tag.m_128379_("canJumpWhileDowned", canJumpWhileDowned);
        tag.m_128379_("canRightClickBlocksWhileDowned", canRightClickBlocksWhileDowned);
        tag.m_128379_("canBreakBlocksWhileDowned", canBreakBlocksWhileDowned);
        tag.m_128379_("canAttackWhileDowned", canAttackWhileDowned);
        tag.m_128347_("reviveOnMaxDownedTimeReachedChance", reviveOnMaxDownedTimeReachedChance);
        tag.m_128359_("downedPoseConfigValue", downedPoseConfigValue);
        tag.m_128379_("preventHurtFromDownedPlayer", preventHurtFromDownedPlayer);
        return tag;
    }

    /**
     * Reads each field back with the same key and the same per-type method that serializeNBT used.
     * The keys must stay in step with that method, for example "isDowned" for downed.
     */
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        downed = nbt.m_128471_("isDowned");
        downedTimeRemaining = nbt.m_128451_("downedTimeRemaining");
        reviveAttemptCooldown = nbt.m_128451_("reviveAttemptCooldown");
        reviveAttempts = nbt.m_128451_("reviveAttempts");
        downCooldown = nbt.m_128451_("downCooldown");
        maxDownedTime = nbt.m_128451_("maxDownedTime");
        reviveAttemptCooldownTime = nbt.m_128451_("reviveAttemptCooldownTime");
        maxReviveAttempts = nbt.m_128451_("maxReviveAttempts");
        reachingMaxReviveAttemptsKills = nbt.m_128471_("reachingMaxReviveAttemptsKills");
        giveUpOnJoinWorld = nbt.m_128471_("giveUpOnJoinWorld");
        minLevelForSelfReviveAttempt = nbt.m_128451_("minLevelForSelfReviveAttempt");
        levelCostForSelfReviveAttempt = nbt.m_128451_("levelCostForSelfReviveAttempt");
        revivalChance = nbt.m_128459_("revivalChance");
        revivalByOtherChance = nbt.m_128459_("revivalByOtherChance");
        downableCooldownTime = nbt.m_128451_("downableCooldownTime");
        backgroundStartColor = nbt.m_128451_("backgroundStartColor");
        backgroundEndColor = nbt.m_128451_("backgroundEndColor");
        canJumpWhileDowned = nbt.m_128471_("canJumpWhileDowned");
        canRightClickBlocksWhileDowned = nbt.m_128471_("canRightClickBlocksWhileDowned");
        canBreakBlocksWhileDowned = nbt.m_128471_("canBreakBlocksWhileDowned");
        canAttackWhileDowned = nbt.m_128471_("canAttackWhileDowned");
        reviveOnMaxDownedTimeReachedChance = nbt.m_128459_("reviveOnMaxDownedTimeReachedChance");
        downedPoseConfigValue = nbt.m_128461_("downedPoseConfigValue");
        preventHurtFromDownedPlayer = nbt.m_128471_("preventHurtFromDownedPlayer");
    }

    /**
     * Performs no action in this class; only clientTick advances state here.
     */
    @Override
    public void serverTick(ServerPlayer serverPlayer) {
        return;
    }

    /**
     * Worked example: a downed state with maxDownedTime 600, downedTimeRemaining 3 and
     * reviveAttemptCooldown 1. The first call gives 2 and 0, and after two more calls the
     * remaining time is 0 and stays there. With maxDownedTime -1 the remaining time would stay at
     * 3 while the cooldown still reached 0.
     */
    @Override
    public void clientTick() {
        if (this.downed) {
            // A max downed time of -1 means the timer does not run down
            if (maxDownedTime != -1 && downedTimeRemaining > 0) {
                this.downedTimeRemaining--;
            }

            // The cooldown keeps running even when the downed timer is frozen by -1.
            if (reviveAttemptCooldown > 0) {
                this.reviveAttemptCooldown--;
            }
        } else {
            // Runs only while not downed, so the cooldown is held during a down and resumes once
            // downed is false.
            if (this.downCooldown > 0) {
                this.downCooldown--;
            }
        }
    }

    /**
     * Performs no action, like the other server-side hooks below.
     */
    @Override
    public void syncToClients(ServerPlayer serverPlayer) {
        return;
    }

    /**
     * Performs no action; a down is reflected here only when a new tag or copyFrom sets downed.
     */
    @Override
    public void downPlayer(ServerPlayer serverPlayer, DamageSource damageSource) {
        return;
    }

    /**
     * Performs no action in this class.
     */
    @Override
    public void tryRevivePlayer(ServerPlayer serverPlayer, ServerPlayer saviorServerPlayer) {
        return;
    }

    /**
     * The value is discarded, so getIsSkippingRevival still reports false afterwards.
     */
    @Override
    public void setIsSkippingRevival(boolean value) {
        return;
    }

    @Override
    public boolean getIsSkippingRevival() { return false; }

    /**
     * Performs no action in this class.
     */
    @Override
    public void skipRevival(ServerPlayer serverPlayer, Component deathMessage) {
        return;
    }
}
