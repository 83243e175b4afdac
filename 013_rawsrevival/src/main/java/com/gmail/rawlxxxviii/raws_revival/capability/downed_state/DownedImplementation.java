/*
 * Holds one player's downed state: whether they are downed, the countdown, the revive-attempt
 * bookkeeping and a copy of the server config values that govern it. Each server tick, serverTick
 * counts down and, when time runs out, either revives the player or kills them through
 * skipRevival. downPlayer enters the state, and tryRevivePlayer runs self or savior attempts that
 * may call revivePlayer. Each state change is pushed to clients as the full serialized tag through
 * syncToClients. Between those syncs, clientTick runs the same countdown locally so client
 * readings keep moving.
 */
package com.gmail.rawlxxxviii.raws_revival.capability.downed_state;

import com.gmail.rawlxxxviii.raws_revival.config.ModServerConfig;
import com.gmail.rawlxxxviii.raws_revival.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_revival.network.packet.s2c.SyncDownedState_S2CPacket;
import com.gmail.rawlxxxviii.raws_revival.util.Utility;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;

public class DownedImplementation implements IDownedState {

    /**
     * True between downPlayer and either revivePlayer or the dead-check in serverTick; while it is
     * true the downed timers run, and while it is false only downCooldown runs.
     */
    private boolean downed = false;
    /**
     * Ticks left before the timeout outcome; stays 0 and is ignored when maxDownedTime is -1.
     */
    private int downedTimeRemaining = 0;
    /**
     * Ticks until tryRevivePlayer accepts another attempt; reset to reviveAttemptCooldownTime on
     * entering the state and after each attempt.
     */
    private int reviveAttemptCooldown = 0;
    /**
     * Attempts made in the current downed period, reset to 0 by downPlayer; compared with
     * maxReviveAttempts and used to lengthen the on-revived effects.
     */
    private int reviveAttempts = 0;
    /**
     * Ticks after a revive during which it counts down while not downed; it is set from
     * downableCooldownTime in revivePlayer.
     */
    private int downCooldown = 0;

    /**
     * Set just before skipRevival kills the player; this class never clears it, and it is
     * serialized so other holders can read it.
     */
    private boolean isSkippingRevival = false;

    /**
     * Limit in ticks, or -1 for no limit; setConfigValues converts the seconds from the config, so
     * a 10 second setting gives 200.
     */
    private int maxDownedTime = 200;
    /**
     * Used as a tick count with no conversion, unlike maxDownedTime.
     */
    private int reviveAttemptCooldownTime = 20;
    /**
     * -1 means no limit; otherwise the attempt whose count equals this value is the last one.
     */
    private int maxReviveAttempts = 5;
    private boolean giveUpOnJoinWorld = false;

    /**
     * On the last attempt, false forces a revive and true kills the player when that attempt
     * fails.
     */
    private boolean reachingMaxReviveAttemptsKills = false;

    /**
     * Both level values apply only when the player revives themselves; the first is a threshold
     * and the second is subtracted.
     */
    private int minLevelForSelfReviveAttempt = 15;
    private int levelCostForSelfReviveAttempt = 5;

    /**
     * Probabilities compared with Math.random(), which lies in [0, 1), so 0 never succeeds and 1
     * always does.
     */
    private double revivalChance = 0d;
    private double revivalByOtherChance = 0d;

    /**
     * Copied into downCooldown when the player is revived.
     */
    private int downableCooldownTime = 20;

    /**
     * Both colors are packed ints built from four config channels in setConfigValues.
     */
    private int backgroundStartColor = 0;
    private int backgroundEndColor = 0;

    private boolean canJumpWhileDowned = false;
    private boolean canRightClickBlocksWhileDowned = false;
    private boolean canBreakBlocksWhileDowned = false;
    private boolean canAttackWhileDowned = false;

    /**
     * Chance that running out of time revives instead of kills; at 1 or more the countdown
     * warnings and the time-left message are not sent.
     */
    private double reviveOnMaxDownedTimeReachedChance = 0;

    /**
     * Stored as given by the config and only passed on through copy, tag and sync.
     */
    private String downedPoseConfigValue = "";

    private boolean preventHurtFromDownedPlayer = false;

    @Override
    public void setIsSkippingRevival(boolean value) {
        isSkippingRevival = value;
    }

    @Override
    public boolean getIsSkippingRevival() {
        return isSkippingRevival;
    }

    @Override
    public int getDownedTimeRemaining() {
        return downedTimeRemaining;
    }

    @Override
    public int getReviveAttemptCooldown() {
        return reviveAttemptCooldown;
    }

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
        giveUpOnJoinWorld = value;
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
    public void setDownableCooldownTime(int value) {
        downableCooldownTime = value;
    }

    @Override
    public int getDownableCooldownTime() {
        return downableCooldownTime;
    }

    @Override
    public void setBackgroundStartColor(int value) {
        backgroundStartColor = value;
    }

    @Override
    public int getBackgroundStartColor() {
        return backgroundStartColor;
    }

    @Override
    public void setBackgroundEndColor(int value) {
        backgroundEndColor = value;
    }

    @Override
    public int getBackgroundEndColor() {
        return backgroundEndColor;
    }

    @Override
    public double getRevivalChance() {
        return revivalChance;
    }

    @Override
    public void setRevivalChance(double value) {
        revivalChance = value;
    }

    @Override
    public double getRevivalByOtherChance() {
        return revivalByOtherChance;
    }

    @Override
    public void setRevivalByOtherChance(double value) {
        revivalByOtherChance = value;
    }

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
        canJumpWhileDowned = value;
    }

    @Override
    public boolean isCanRightClickBlocksWhileDowned() {
        return canRightClickBlocksWhileDowned;
    }

    @Override
    public void setCanRightClickBlocksWhileDowned(boolean value) {
        canRightClickBlocksWhileDowned = value;
    }

    @Override
    public boolean isCanBreakBlocksWhileDowned() {
        return canBreakBlocksWhileDowned;
    }

    @Override
    public void setCanBreakBlocksWhileDowned(boolean value) {
        canBreakBlocksWhileDowned = value;
    }

    @Override
    public boolean isCanAttackWhileDowned() {
        return canAttackWhileDowned;
    }

    @Override
    public void setCanAttackWhileDowned(boolean value) {
        canAttackWhileDowned = value;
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
     * Overwrites each field, counters and config copies alike, with the values read from source,
     * so this instance ends up in the same downed state as source.
     */
    @Override
    public void copyFrom(IDownedState source) {
        downed = source.isDowned();
        isSkippingRevival = source.getIsSkippingRevival();
        downedTimeRemaining = source.getDownedTimeRemaining();
        reviveAttemptCooldown = source.getReviveAttemptCooldown();
        reviveAttempts = source.getReviveAttempts();
        downCooldown = source.getDownCooldown();
        maxDownedTime = source.getMaxDownedTime();
        reviveAttemptCooldownTime = source.getReviveAttemptCooldownTime();
        maxReviveAttempts = source.getMaxReviveAttempts();
        reachingMaxReviveAttemptsKills = source.isReachingMaxReviveAttemptsKills();
        giveUpOnJoinWorld = source.isGiveUpOnJoinWorld();
        minLevelForSelfReviveAttempt = source.getMinLevelForSelfReviveAttempt();
        levelCostForSelfReviveAttempt = source.getLevelCostForSelfReviveAttempt();
        revivalChance = source.getRevivalChance();
        revivalByOtherChance = source.getRevivalByOtherChance();
        downableCooldownTime = source.getDownableCooldownTime();
        backgroundStartColor = source.getBackgroundStartColor();
        backgroundEndColor = source.getBackgroundEndColor();
        canJumpWhileDowned = source.isCanJumpWhileDowned();
        canRightClickBlocksWhileDowned = source.isCanRightClickBlocksWhileDowned();
        canBreakBlocksWhileDowned = source.isCanBreakBlocksWhileDowned();
        canAttackWhileDowned = source.isCanAttackWhileDowned();
        reviveOnMaxDownedTimeReachedChance = source.getReviveOnMaxDownedTimeReachedChance();
        downedPoseConfigValue = source.getDownedPoseConfigValue();
        preventHurtFromDownedPlayer = source.isPreventHurtFromDownedPlayer();
    }

    /**
     * Refreshes the config copies from ModServerConfig and then shrinks running timers that now
     * exceed the new limits; counters such as reviveAttempts are left unchanged.
     */
    @Override
    public void setConfigValues() {
        // Config time is in seconds; -1 means no time limit
        setMaxDownedTime(ModServerConfig.maxDownedTime.get() == -1 ? -1 : ModServerConfig.maxDownedTime.get() * 20);
        // Passed through unscaled, so the config value is already a tick count.
        setReviveAttemptCooldownTime(ModServerConfig.reviveAttemptCooldownTime.get());
        setMaxReviveAttempts(ModServerConfig.maxReviveAttempts.get());
        setReachingMaxReviveAttemptsKills(ModServerConfig.reachingMaxReviveAttemptsKills.get());
        setGiveUpOnJoinWorld(ModServerConfig.giveUpOnJoinWorld.get());
        setMinLevelForSelfReviveAttempt(ModServerConfig.minLevelForSelfReviveAttempt.get());
        setLevelCostForSelfReviveAttempt(ModServerConfig.levelCostForSelfReviveAttempt.get());
        setRevivalChance(ModServerConfig.revivalChance.get());
        setRevivalByOtherChance(ModServerConfig.revivalByOtherChance.get());
        setDownableCooldownTime(ModServerConfig.downableCooldownTime.get());
        // Each color is packed by Utility.getAlphaColorInt from four separate red, green, blue and
        // alpha settings.
        setBackgroundStartColor(Utility.getAlphaColorInt(
                ModServerConfig.dyingStateBackgroundColorStartRed.get(),
                ModServerConfig.dyingStateBackgroundColorStartGreen.get(),
                ModServerConfig.dyingStateBackgroundColorStartBlue.get(),
                ModServerConfig.dyingStateBackgroundColorStartAlpha.get()
        ));
        setBackgroundEndColor(Utility.getAlphaColorInt(
                ModServerConfig.dyingStateBackgroundColorEndRed.get(),
                ModServerConfig.dyingStateBackgroundColorEndGreen.get(),
                ModServerConfig.dyingStateBackgroundColorEndBlue.get(),
                ModServerConfig.dyingStateBackgroundColorEndAlpha.get()
        ));
        setCanJumpWhileDowned(ModServerConfig.canJumpWhileDowned.get());
        setCanRightClickBlocksWhileDowned(ModServerConfig.canRightClickBlocksWhileDowned.get());
        setCanBreakBlocksWhileDowned(ModServerConfig.canBreakBlocksWhileDowned.get());
        setCanAttackWhileDowned(ModServerConfig.canAttackWhileDowned.get());
        setReviveOnMaxDownedTimeReachedChance(ModServerConfig.reviveOnMaxDownedTimeReachedChance.get());
        setDownedPoseConfigValue(ModServerConfig.downedPose.get());
        setPreventHurtFromDownedPlayer(ModServerConfig.preventHurtFromDownedPlayer.get());

        // Clamp running timers to the newly configured limits
        if (getMaxDownedTime() != -1)
            downedTimeRemaining = Math.min(downedTimeRemaining, getMaxDownedTime());
        // Example: a cooldown of 40 with a new limit of 20 becomes 20; one of 10 stays 10.
        reviveAttemptCooldown = Math.min(reviveAttemptCooldown, getReviveAttemptCooldownTime());
        downCooldown = Math.min(downCooldown, getDownableCooldownTime());
    }

    /**
     * Writes every field under a fixed key, with booleans, ints, doubles and the string each
     * stored by their own type; syncToClients sends this same tag.
     */
    @Override
    public CompoundTag serializeNBT() {
        var tag = new CompoundTag();
        // The key is "isDowned" while the field is downed, so deserializeNBT must read the same
        // key names that are written here.
        tag.m_128379_("isDowned", downed);
        tag.m_128379_("isSkippingRevival", isSkippingRevival);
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
     * Reads back each key written by serializeNBT using the matching type, replacing the whole
     * state at once.
     */
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        downed = nbt.m_128471_("isDowned");
        isSkippingRevival = nbt.m_128471_("isSkippingRevival");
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
     * Runs once per server tick; it moves timers, applies warnings and effects, but syncs only
     * when the state changes to downed=false here or inside the outcome methods.
     */
    @Override
    public void serverTick(ServerPlayer serverPlayer) {
        // Not downed: only the re-down cooldown counts, so downCooldown pauses while the player is
        // downed.
        if (downed) {
            // Player died by other means while downed
            if (serverPlayer.m_21224_()) {
                downed = false;
                syncToClients(serverPlayer);
                return;
            }

            // With -1 there is no countdown, so only attempts or other damage can end the downed
            // state.
            if (maxDownedTime != -1) {
                // Reached after the tick where the counter hit 0; the outcome is rolled again on
                // every tick until one of the calls leaves the branch.
                if (downedTimeRemaining <= 0) {
                    // Example: with chance 0.3 the player is revived when Math.random() returns
                    // below 0.3, and otherwise killed with the not-revived-in-time message.
                    if (getReviveOnMaxDownedTimeReachedChance() > Math.random()) {
                        revivePlayer(serverPlayer, null);
                    } else {
                        skipRevival(serverPlayer, Component.m_237110_(
                                "death.attack.raws_revival.not_revived_in_time",
                                serverPlayer.m_5446_()
                        ));
                    }
                } else {
                    // The share is taken before the decrement so the two checks below can see the
                    // exact tick that crosses each threshold.
                    double percentageBefore = (double)getDownedTimeRemaining() / (double)getMaxDownedTime();
                    downedTimeRemaining -= 1;
                    // Warnings are pointless when the timeout always revives, so at a chance of 1
                    // or more they are skipped.
                    if (getReviveOnMaxDownedTimeReachedChance() < 1d) {
                        Double warningPercentage = ModServerConfig.timeRemainingLowWarningPercentage.get();
                        Double criticalPercentage = ModServerConfig.timeRemainingCriticalWarningPercentage.get();
                        // Warn once, on the tick the remaining share drops to the threshold
                        if (warningPercentage > 0 && percentageBefore > warningPercentage) {
                            // Example: with 200 ticks and threshold 0.25, going from 51 (0.255) to
                            // 50 (0.25) sends one message saying 2 seconds, as 50 / 20 truncates
                            // to 2.
                            double percentageAfter = (double)getDownedTimeRemaining() / (double)getMaxDownedTime();
                            if (percentageAfter <= warningPercentage)
                                broadcastMessage(serverPlayer, Component.m_237113_("")
                                        .m_130946_(serverPlayer.m_7755_().getString())
                                        .m_130946_(" is still downed. Only " + (downedTimeRemaining / 20) + " seconds left for revival!")
                                        .m_130940_(ChatFormatting.GOLD));
                        }
                        // Same crossing test against the critical threshold, sent in red; a
                        // threshold of 0 or less disables it.
                        if (criticalPercentage > 0 && percentageBefore > criticalPercentage) {
                            double percentageAfter = (double)getDownedTimeRemaining() / (double)getMaxDownedTime();
                            if (percentageAfter <= criticalPercentage)
                                broadcastMessage(serverPlayer, Component.m_237113_("")
                                        .m_130946_(serverPlayer.m_7755_().getString())
                                        .m_130946_(" is still downed. Only " + (downedTimeRemaining / 20) + " seconds left for revival!")
                                        .m_130940_(ChatFormatting.RED));
                        }
                    }
                }
            }

            // The attempt cooldown runs whether or not there is a time limit.
            if (reviveAttemptCooldown > 0) {
                reviveAttemptCooldown -= 1;
            }

            // Applied every tick, so the effects keep being renewed while the player stays downed.
            addWhileDownedEffects(serverPlayer);
        } else if (downCooldown > 0) {
            // Counts down after a revive; other code can read it through getDownCooldown.
            downCooldown -= 1;
        }
    }

    /**
     * Mirrors the server countdowns so client values move between syncs, but it stops at 0 and
     * never chooses an outcome; the next sync overwrites these values.
     */
    @Override
    public void clientTick() {
        if (downed) {
            if (maxDownedTime != -1) {
                if (downedTimeRemaining > 0) {
                    downedTimeRemaining -= 1;
                }
            }
            if (reviveAttemptCooldown > 0) {
                reviveAttemptCooldown -= 1;
            }
        } else if (downCooldown > 0) {
            downCooldown -= 1;
        }
    }

    /**
     * Sends the whole serialized tag tagged with the player's UUID, so clients replace their copy
     * instead of merging changes.
     */
    @Override
    public void syncToClients(ServerPlayer serverPlayer) {
        PacketHandler.sendToClients(new SyncDownedState_S2CPacket(serverPlayer.m_20148_(), serializeNBT()));
    }

    /**
     * Resets the per-downing counters, applies on-downed effects, announces the downing and syncs,
     * in that order.
     */
    @Override
    public void downPlayer(ServerPlayer serverPlayer, DamageSource damageSource) {
        downed = true;
        // Unlimited time stores 0, which serverTick ignores because it checks maxDownedTime first.
        downedTimeRemaining = maxDownedTime == -1 ? 0 : maxDownedTime;
        // Starting with a full cooldown stops an attempt from being made on the same tick as the
        // downing.
        reviveAttemptCooldown = reviveAttemptCooldownTime;
        reviveAttempts = 0;
        addOnDownedEffects(serverPlayer);

        // The damage source's death message is sent first in dark gray, followed by the downed
        // notice.
        broadcastMessage(serverPlayer, Component.m_237113_("").m_7220_(damageSource
                .m_6157_(serverPlayer)).m_130940_(ChatFormatting.DARK_GRAY));

        broadcastMessage(serverPlayer, Component.m_237113_("").m_7220_(serverPlayer.m_7755_())
                .m_130946_(" was downed").m_130940_(ChatFormatting.RED));

        // Example: with maxDownedTime 600 this says 30 seconds left; it is skipped for no limit or
        // when the timeout always revives.
        if (maxDownedTime != -1 && getReviveOnMaxDownedTimeReachedChance() < 1d) {
            broadcastMessage(serverPlayer, Component.m_237113_(
                    (downedTimeRemaining / 20) + " seconds left to revive"
            ).m_130940_(ChatFormatting.GRAY));
        }

        syncToClients(serverPlayer);
    }

    // Sends a message following the death message game rule and the team's death message visibility
    private void broadcastMessage(ServerPlayer serverPlayer, Component component) {
        // With the game rule off, the message goes only to the player; with it on, team visibility
        // decides who gets it.
        var gameRules = serverPlayer.m_9236_().m_46469_();
        if (gameRules.m_46207_(GameRules.f_46142_)) {
            Team team = serverPlayer.m_5647_();
            // Only ALWAYS or no team reaches the full broadcast, and a visibility other than the
            // two handled below sends nothing.
            if (team != null && team.m_7468_() != Team.Visibility.ALWAYS) {
                if (team.m_7468_() == Team.Visibility.HIDE_FOR_OTHER_TEAMS) {
                    serverPlayer.f_8924_.m_6846_().m_215621_(serverPlayer, component);
                } else if (team.m_7468_() == Team.Visibility.HIDE_FOR_OWN_TEAM) {
                    serverPlayer.f_8924_.m_6846_().m_215649_(serverPlayer, component);
                }
            } else {
                serverPlayer.f_8924_.m_6846_().m_240416_(component, false);
            }
        } else {
            serverPlayer.m_213846_(component);
        }
    }

    /**
     * Each accepted attempt counts toward the limit, rolls the self or savior chance, plays a
     * sound or applies failure effects, then restarts the cooldown and syncs.
     */
    @Override
    public void tryRevivePlayer(ServerPlayer serverPlayer, ServerPlayer saviorServerPlayer) {
        if (serverPlayer.m_5833_() || serverPlayer.m_7500_()) {
            return;
        }

        // A rejected attempt returns before reviveAttempts changes or levels are spent.
        if (reviveAttemptCooldown > 0) {
            return;
        }

        // Self-revival costs experience levels
        if (serverPlayer.equals(saviorServerPlayer)) {
            // Both level checks must pass; example: minimum 5 and cost 10 with level 7 passes this
            // check but fails the next one.
            if (serverPlayer.f_36078_ < minLevelForSelfReviveAttempt) {
                return;
            }
            if (serverPlayer.f_36078_ < getLevelCostForSelfReviveAttempt()) {
                return;
            }
            // Example: level 20 with cost 5 leaves level 15 before the roll, so the levels are
            // spent even when the attempt fails.
            serverPlayer.m_9174_(serverPlayer.f_36078_ - getLevelCostForSelfReviveAttempt());
        }

        // Counted before the last-attempt test, so with a limit of 5 the fifth attempt is the
        // last.
        reviveAttempts += 1;
        // Equality rather than a comparison means only the attempt that reaches the limit is
        // treated as last; with -1 no attempt is.
        boolean isLastAttempt = maxReviveAttempts != -1 && reviveAttempts == maxReviveAttempts;

        // A last attempt that cannot kill always succeeds, without the success sound that the
        // rolled path plays.
        if (isLastAttempt && !isReachingMaxReviveAttemptsKills()) {
            revivePlayer(serverPlayer, saviorServerPlayer);
        } else if (serverPlayer.equals(saviorServerPlayer) ? (revivalChance > Math.random()) : (revivalByOtherChance > Math.random())) {
            revivePlayer(serverPlayer, saviorServerPlayer);
            playReviveSuccessSound(serverPlayer);
        } else {
            playReviveFailureSound(serverPlayer);
            // Self failures get no penalty effects, while a savior's failure applies their failure
            // effects before the last-attempt check.
            if (serverPlayer.equals(saviorServerPlayer)) {
                if (isLastAttempt && isReachingMaxReviveAttemptsKills()) {
                    skipRevival(serverPlayer, Component.m_237110_(
                            "death.attack.raws_revival.failed_to_revive_self",
                            serverPlayer.m_5446_()
                    ));
                }
            } else {
                addOnSaviorFailureEffects(saviorServerPlayer);
                if (isLastAttempt && isReachingMaxReviveAttemptsKills()) {
                    skipRevival(serverPlayer, Component.m_237110_(
                            "death.attack.raws_revival.failed_to_revive_other_player",
                            serverPlayer.m_5446_(),
                            saviorServerPlayer.m_5446_()
                    ));
                }
            }
        }

        // Applied after every outcome, including a revive or kill on this attempt.
        reviveAttemptCooldown = reviveAttemptCooldownTime;
        syncToClients(serverPlayer);
    }

    private void playReviveSuccessSound(ServerPlayer serverPlayer) {
        playSound(serverPlayer, SoundEvents.f_12275_, 0.8f, 0.7f);
    }

    private void playReviveFailureSound(ServerPlayer serverPlayer) {
        playSound(serverPlayer, SoundEvents.f_12315_, 1f, 1.3f);
    }

    /**
     * Played at the BlockPos taken from the player with no excluded player, in the blocks sound
     * category.
     */
    private static void playSound(ServerPlayer serverPlayer, SoundEvent sound, float volume, float pitch) {
        Level world = serverPlayer.m_9236_();
        BlockPos pos = serverPlayer.m_20097_();
        world.m_6263_(
                null,
                pos.m_123341_(),
                pos.m_123342_(),
                pos.m_123343_(),
                sound,
                SoundSource.BLOCKS,
                volume,
                pitch
        );
    }

    /**
     * A null savior means the timeout revived the player; that case and self-revives share the
     * same message wording, only in a different color.
     */
    private void revivePlayer(ServerPlayer serverPlayer, @Nullable ServerPlayer saviorServerPlayer) {
        downed = false;
        // Starts the re-down cooldown that serverTick counts down while not downed.
        downCooldown = downableCooldownTime;

        addOnRevivedEffects(serverPlayer);

        // Savior rewards and the named revive message apply only when another player did the
        // reviving.
        if (saviorServerPlayer == null) {
            broadcastMessage(serverPlayer, Component.m_237113_(serverPlayer.m_7755_().getString() +
                            " got back up after being downed")
                    .m_130940_(ChatFormatting.GRAY));
        } else if (!serverPlayer.equals(saviorServerPlayer)) {
            addOnSaviorSuccessEffects(saviorServerPlayer);
            broadcastMessage(serverPlayer, Component.m_237113_(
                            saviorServerPlayer.m_7755_().getString() + " revived " + serverPlayer.m_7755_().getString())
                    .m_130940_(ChatFormatting.WHITE));
        } else {
            broadcastMessage(serverPlayer, Component.m_237113_(serverPlayer.m_7755_().getString() +
                            " got back up after being downed")
                    .m_130940_(ChatFormatting.WHITE));
        }

        syncToClients(serverPlayer);
    }

    /**
     * Called each downed tick; each effect lasts whileDownEffectTicks, so renewal keeps it active.
     */
    private void addWhileDownedEffects(ServerPlayer serverPlayer) {
        if (serverPlayer.m_7500_() || serverPlayer.m_5833_()) return;
        // Unlike the other effect lists, these effects have no chance roll.
        ModServerConfig.getWhileDownedEffects().forEach(effectItem ->
                serverPlayer.m_7292_(new MobEffectInstance(
                        effectItem.getEffect(),
                        ModServerConfig.whileDownEffectTicks.get(),
                        effectItem.getAmplifier())));
    }

    /**
     * Sets the player's value from hpOnDowned, then rolls each configured on-downed effect on its
     * own.
     */
    private void addOnDownedEffects(ServerPlayer serverPlayer) {
        serverPlayer.m_21153_(ModServerConfig.hpOnDowned.get().floatValue());
        ModServerConfig.getOnDownedEffects().forEach(effectItem -> {
            // An item applies when Math.random() is below its chance; example: chance 0.3 applies
            // about 30% of the time, and 1 always applies.
            if (effectItem.getChance() <= Math.random()) return;
            serverPlayer.m_7292_(new MobEffectInstance(
                    effectItem.getEffect(),
                    effectItem.getTimeInTicks(),
                    effectItem.getAmplifier()));
        });
    }

    /**
     * Rolls each savior failure effect on its own using the same chance test.
     */
    private void addOnSaviorFailureEffects(ServerPlayer saviorServerPlayer) {
        ModServerConfig.getOnSaviorFailureEffects().forEach(effectItem -> {
            if (effectItem.getChance() <= Math.random()) return;
            saviorServerPlayer.m_7292_(new MobEffectInstance(
                    effectItem.getEffect(),
                    effectItem.getTimeInTicks(),
                    effectItem.getAmplifier()));
        });
    }

    /**
     * Experience points and levels are granted separately, each only when its configured reward is
     * above 0.
     */
    private void addOnSaviorSuccessEffects(ServerPlayer saviorServerPlayer) {
        if (ModServerConfig.saviorExperiencePointsReward.get() > 0)
            saviorServerPlayer.m_6756_(ModServerConfig.saviorExperiencePointsReward.get());
        if (ModServerConfig.saviorExperienceLevelsReward.get() > 0)
            saviorServerPlayer.m_6749_(ModServerConfig.saviorExperienceLevelsReward.get());

        ModServerConfig.getOnSaviorSuccessEffects().forEach(effectItem -> {
            if (effectItem.getChance() <= Math.random()) return;
            saviorServerPlayer.m_7292_(new MobEffectInstance(
                    effectItem.getEffect(),
                    effectItem.getTimeInTicks(),
                    effectItem.getAmplifier()));
        });
    }

    /**
     * Restores the hpOnRevived value, then rolls each on-revived effect with a duration scaled by
     * the attempts used.
     */
    private void addOnRevivedEffects(ServerPlayer serverPlayer) {
        // With the only-if-higher option on, it is set only when the current value is lower;
        // example: a target of 10 with a current 14 leaves 14.
        if (!ModServerConfig.setHpOnRevivedOnlyIfHigherThanCurrentHp.get() || serverPlayer.m_21223_() < ModServerConfig.hpOnRevived.get().floatValue())
            serverPlayer.m_21153_(ModServerConfig.hpOnRevived.get().floatValue());

        // Effect duration grows with each extra revive attempt
        var reviveAttemptValue = Math.max(1, getReviveAttempts());
        // Math.max above makes revives with no attempts, such as timeouts, use the base duration.
        ModServerConfig.getOnRevivedEffects().forEach(effectItem -> {
            if (effectItem.getChance() <= Math.random()) return;
            // Example: base 100 ticks, multiplier 0.5 and 3 attempts gives 100 + 2 × 100 × 0.5 =
            // 200 ticks.
            var time = (int)(effectItem.getTimeInTicks() + (((double)reviveAttemptValue - 1) * (double)effectItem.getTimeInTicks() * effectItem.getTimeAttemptAdditionMultiplier()));
            serverPlayer.m_7292_(new MobEffectInstance(
                    effectItem.getEffect(),
                    time,
                    effectItem.getAmplifier()));
        });
    }

    /**
     * Sends the death message to every player in the list, without the game rule or team checks of
     * broadcastMessage, then marks the skip and calls the kill method.
     */
    @Override
    public void skipRevival(ServerPlayer serverPlayer, Component deathMessage) {
        if (serverPlayer.m_7500_() || serverPlayer.m_5833_()) return;

        MinecraftServer server = serverPlayer.m_20194_();
        // Without a server there is no player list, so the player is neither messaged nor killed.
        if (server == null) return;

        server.m_6846_().m_11314_().forEach(x -> x.m_213846_(Component.m_237113_("")
                .m_7220_(deathMessage)
                .m_130940_(ChatFormatting.DARK_RED)));
        // Set before the kill call so the flag is already true while that call runs.
        setIsSkippingRevival(true);
        serverPlayer.m_6074_();
    }
}
