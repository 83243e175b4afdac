/*
 * Holds one entity's sleep state: a most-recent-first list of bed positions capped at a configured
 * size, and copies of server config values that govern familiarity, bed comfort and XP rewards.
 * setConfigValues pulls those values from ServerConfig; serializeNBT writes positions and config
 * into one tag, and deserializeNBT restores config first so the cap it reads can trim the
 * positions. The same tag is what syncFullStateToClient sends, so a client instance receives
 * config values along with positions, while syncAddedPositionToClient sends only one position.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions;

import com.gmail.rawlxxxviii.raws_sleep_balance.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_sleep_balance.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_sleep_balance.network.packet.SyncAddedSleepPosition_S2CPacket;
import com.gmail.rawlxxxviii.raws_sleep_balance.network.packet.SyncFullSleepPositionsState_S2CPacket;
import com.gmail.rawlxxxviii.raws_sleep_balance.util.PositionUtilities;
import com.gmail.rawlxxxviii.raws_sleep_balance.util.data.BedQuality;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class SleepPositionsImplementation implements ISleepPositionsState {
    /**
     * Index 0 is the newest position; addSleepPosition and deserializeNBT both rely on this order
     * when trimming.
     */
    private List<BlockPos> sleepPositions = new ArrayList<>();
    /**
     * Zero until setConfigValues or deserializeNBT runs; with zero, addSleepPosition empties the
     * list right after each insert.
     */
    private int familiarSleepPositionsListSize = 0;
    private int minimumSleepTimesForMaxFamiliarity = 0;
    private double familiarAreaRadius = 0;
    private List<BedQuality> bedQualityList = new ArrayList<>();
    private double defaultBedQualityMinimum = 0;
    private double defaultBedQualityMaximum = 0;
    private boolean defaultBedIsFolding = false;
    private double defaultBedDestroyChance = 0;
    private int xpRewardForSleepingInMaxFamiliarArea = 0;
    private int xpRewardForSleepingInUnFamiliarArea = 0;

    @Override
    @Nullable
    public BedQuality getBedQuality(@Nullable ResourceLocation resourceLocation) {
        if (resourceLocation == null)
            return null;
        // Entries are checked in list order and the first isMatch hit wins, so earlier entries
        // take priority over later overlapping ones.
        return bedQualityList.stream().filter(x -> x.isMatch(resourceLocation)).findFirst().orElse(null);
    }

    @Override
    public float getBedComfort(@Nullable ResourceLocation resourceLocation) {
        double minimumComfort = getDefaultBedQualityMinimum();
        double maximumComfort = getDefaultBedQualityMaximum();

        // A null location or an unmatched bed keeps the default minimum and maximum from the
        // config snapshot.
        var bedQuality = getBedQuality(resourceLocation);
        if (bedQuality != null) {
            minimumComfort = bedQuality.min();
            maximumComfort = bedQuality.max();
        }

        // Math.random gives a value in [0, 1), passed to Mth.m_14139_ together with the chosen
        // minimum and maximum; the double result is narrowed to float.
        return (float) Mth.m_14139_(Math.random(), minimumComfort, maximumComfort);
    }

    @Override
    public void syncFullStateToClient(ServerPlayer serverPlayer) {
        // Sends the full serialized tag, including the config snapshot and bed quality list, not
        // only the positions.
        PacketHandler.sendToPlayer(new SyncFullSleepPositionsState_S2CPacket(serializeNBT()), serverPlayer);
    }

    @Override
    public void syncAddedPositionToClient(ServerPlayer serverPlayer, BlockPos blockPos) {
        PacketHandler.sendToPlayer(new SyncAddedSleepPosition_S2CPacket(blockPos), serverPlayer);
    }

    @Override
    public void copyFrom(ISleepPositionsState sleepPositionsState) {
        // Only positions are taken over; the config fields of this instance stay as they were, and
        // the list object returned by the other state is used directly rather than copied here.
        this.sleepPositions = sleepPositionsState.getSleepPositions();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        
        // The count is stored separately because deserializeNBT reads positions by index up to
        // this number instead of by the list tag's size.
        tag.m_128405_("sleepPositionCount", sleepPositions.size());
        ListTag sleepPositionsListTag = new ListTag();
        for (BlockPos sleepBlockPos : sleepPositions) {
            sleepPositionsListTag.add(NbtUtils.m_129224_(sleepBlockPos));
        }
        tag.m_128365_("sleepPositions", sleepPositionsListTag);

        tag.m_128405_("familiarSleepPositionsListSize", getFamiliarSleepPositionsListSize());
        tag.m_128405_("minimumSleepTimesForMaxFamiliarity", getMinimumSleepTimesForMaxFamiliarity());
        tag.m_128347_("familiarAreaRadius", getFamiliarAreaRadius());
        tag.m_128347_("defaultBedQualityMinimum", getDefaultBedQualityMinimum());
        tag.m_128347_("defaultBedQualityMaximum", getDefaultBedQualityMaximum());
        tag.m_128379_("defaultBedIsFolding", getDefaultBedIsFolding());
        tag.m_128347_("defaultBedDestroyChance", getDefaultBedDestroyChance());
        tag.m_128405_("xpRewardForSleepingInMaxFamiliarArea", getXpRewardForSleepingInMaxFamiliarArea());
        tag.m_128405_("xpRewardForSleepingInUnFamiliarArea", getXpRewardForSleepingInUnFamiliarArea());

        // This local ListTag shadows the field of the same name; the loop reads
        // this.bedQualityList to serialize each entry.
        ListTag bedQualityList = new ListTag();
        for (BedQuality bedQualityItem : this.bedQualityList) {
            bedQualityList.add(bedQualityItem.serializeNBT());
        }
        tag.m_128365_("bedQualityList", bedQualityList);

        return tag;
    }

    @Override
    public void setConfigValues() {
        // Each value is read at call time, so later config changes reach this instance only when
        // setConfigValues runs again.
        setFamiliarSleepPositionsListSize(ServerConfig.familiarSleepPositionsListSize.get());
        setMinimumSleepTimesForMaxFamiliarity(ServerConfig.minimumSleepTimesForMaxFamiliarity.get());
        setFamiliarAreaRadius(ServerConfig.familiarAreaRadius.get());
        setDefaultBedQualityMinimum(ServerConfig.defaultBedQualityMinimum.get());
        setDefaultBedQualityMaximum(ServerConfig.defaultBedQualityMaximum.get());
        setDefaultBedIsFolding(ServerConfig.defaultBedIsFolding.get());
        setDefaultBedDestroyChance(ServerConfig.defaultBedDestroyChance.get());
        setXpRewardForSleepingInMaxFamiliarArea(ServerConfig.xpRewardForSleepingInMaxFamiliarArea.get());
        setXpRewardForSleepingInUnFamiliarArea(ServerConfig.xpRewardForSleepingInUnFamiliarArea.get());
        setBedQualityList(ServerConfig.getBedQualityList());
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Config values are restored before positions because the trimming below reads
        // getFamiliarSleepPositionsListSize from the just-loaded value.
        familiarSleepPositionsListSize = nbt.m_128451_("familiarSleepPositionsListSize");
        minimumSleepTimesForMaxFamiliarity = nbt.m_128451_("minimumSleepTimesForMaxFamiliarity");
        familiarAreaRadius = nbt.m_128459_("familiarAreaRadius");
        defaultBedQualityMinimum = nbt.m_128459_("defaultBedQualityMinimum");
        defaultBedQualityMaximum = nbt.m_128459_("defaultBedQualityMaximum");
        defaultBedIsFolding = nbt.m_128471_("defaultBedIsFolding");
        defaultBedDestroyChance = nbt.m_128459_("defaultBedDestroyChance");
        xpRewardForSleepingInMaxFamiliarArea = nbt.m_128451_("xpRewardForSleepingInMaxFamiliarArea");
        xpRewardForSleepingInUnFamiliarArea = nbt.m_128451_("xpRewardForSleepingInUnFamiliarArea");
        // Without this key the bed quality list from before the call is kept; with it, a fresh
        // list replaces it.
        if (nbt.m_128441_("bedQualityList")) {
            bedQualityList = new ArrayList<>();
            for (Tag tag : (ListTag) nbt.m_128423_("bedQualityList")) {
                bedQualityList.add(BedQuality.createFromTag((CompoundTag) tag));
            }
        }

        // Clearing first means positions are replaced, not merged, even when the tag has no
        // sleepPositions entry.
        sleepPositions.clear();
        ListTag positionsNbt = (ListTag) nbt.m_128423_("sleepPositions");
        int amountInTag = nbt.m_128451_("sleepPositionCount");
        if (positionsNbt != null) {
            // Keeps at most "familiarSleepPositionsListSize" positions
            var toSkip = Math.max(amountInTag - getFamiliarSleepPositionsListSize(), 0);
            // Example: 7 stored, size 5 gives toSkip 2, so indices 0 to 4 (the newest) are read.
            for (int i = 0; i < amountInTag - toSkip; i ++) {
                // Because positions are stored newest first, reading from index 0 keeps the
                // newest; if the count is at or below the cap, toSkip is 0 and every stored
                // position is read, e.g. 3 stored with size 5 reads indices 0 to 2.
                sleepPositions.add(NbtUtils.m_129239_((CompoundTag) positionsNbt.get(i)));
            }
        }
    }

    @Override
    public int getFamiliarSleepPositionsListSize() {
        return familiarSleepPositionsListSize;
    }

    @Override
    public void setFamiliarSleepPositionsListSize(int familiarSleepPositionsListSize) {
        this.familiarSleepPositionsListSize = familiarSleepPositionsListSize;
    }

    @Override
    public int getMinimumSleepTimesForMaxFamiliarity() {
        return minimumSleepTimesForMaxFamiliarity;
    }

    @Override
    public void setMinimumSleepTimesForMaxFamiliarity(int minimumSleepTimesForMaxFamiliarity) {
        this.minimumSleepTimesForMaxFamiliarity = minimumSleepTimesForMaxFamiliarity;
    }

    @Override
    public double getFamiliarAreaRadius() {
        return familiarAreaRadius;
    }

    @Override
    public void setFamiliarAreaRadius(double familiarAreaRadius) {
        this.familiarAreaRadius = familiarAreaRadius;
    }

    @Override
    public List<BlockPos> getSleepPositions() {
        // Returns the live list, so callers that modify it change this state directly.
        return sleepPositions;
    }

    @Override
    public List<BlockPos> getInRangeSleepPositions(Player player) {
        // Stream.toList yields an unmodifiable list, so changes to the result do not reach the
        // stored positions and attempts to modify it throw.
        return sleepPositions.stream().filter(x -> PositionUtilities.inRange(x, player, getFamiliarAreaRadius())).toList();
    }

    @Override
    public void addSleepPosition(BlockPos blockPos) {
        // Inserting at the front keeps newest-first order; an existing equal position is not
        // removed, so the same bed can appear more than once.
        sleepPositions.add(0, blockPos);

        var configSize = getFamiliarSleepPositionsListSize();
        // Drops the oldest entries past the cap in place, e.g. cap 3 with [A, B, C] then adding D
        // gives [D, A, B, C], and subList(3, 4).clear() leaves [D, A, B]; cap 0 leaves the list
        // empty.
        if (sleepPositions.size() > configSize) {
            sleepPositions.subList(configSize, sleepPositions.size()).clear();
        }
    }

    @Override
    public List<BedQuality> getBedQualityList() {
        return bedQualityList;
    }

    @Override
    public void setBedQualityList(List<BedQuality> bedQualityList) {
        // Replaces the list used by getBedQuality and serializeNBT.
        this.bedQualityList = bedQualityList;
    }

    @Override
    public double getDefaultBedQualityMinimum() {
        return defaultBedQualityMinimum;
    }

    @Override
    public void setDefaultBedQualityMinimum(double defaultBedQualityMinimum) {
        this.defaultBedQualityMinimum = defaultBedQualityMinimum;
    }

    @Override
    public double getDefaultBedQualityMaximum() {
        return defaultBedQualityMaximum;
    }

    @Override
    public void setDefaultBedQualityMaximum(double defaultBedQualityMaximum) {
        this.defaultBedQualityMaximum = defaultBedQualityMaximum;
    }

    @Override
    public boolean getDefaultBedIsFolding() {
        return defaultBedIsFolding;
    }

    @Override
    public void setDefaultBedIsFolding(boolean value) {
        defaultBedIsFolding = value;
    }

    @Override
    public double getDefaultBedDestroyChance() {
        return defaultBedDestroyChance;
    }

    @Override
    public void setDefaultBedDestroyChance(double value) {
        defaultBedDestroyChance = value;
    }

    @Override
    public int getXpRewardForSleepingInMaxFamiliarArea() {
        return xpRewardForSleepingInMaxFamiliarArea;
    }

    @Override
    public void setXpRewardForSleepingInMaxFamiliarArea(int value) {
        xpRewardForSleepingInMaxFamiliarArea = value;
    }

    @Override
    public int getXpRewardForSleepingInUnFamiliarArea() {
        return xpRewardForSleepingInUnFamiliarArea;
    }

    @Override
    public void setXpRewardForSleepingInUnFamiliarArea(int value) {
        xpRewardForSleepingInUnFamiliarArea = value;
    }
}
