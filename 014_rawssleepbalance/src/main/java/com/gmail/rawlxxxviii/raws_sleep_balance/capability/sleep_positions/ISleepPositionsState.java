/*
 * Contract for per-entity sleep state kept as a Forge capability and saved as a CompoundTag: a
 * list of remembered bed positions plus a snapshot of server config values (familiarity limits,
 * bed comfort ranges, XP rewards). setConfigValues fills the snapshot, the add and query methods
 * work on the positions, and the sync methods push either the whole state or one new position to a
 * player's client.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions;

import com.gmail.rawlxxxviii.raws_sleep_balance.util.data.BedQuality;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.util.INBTSerializable;

import org.jetbrains.annotations.Nullable;

@AutoRegisterCapability
public interface ISleepPositionsState extends INBTSerializable<CompoundTag> {
    List<BlockPos> getSleepPositions();

    /**
     * In the implementation this keeps the stored positions that lie within getFamiliarAreaRadius
     * of the player, as judged by PositionUtilities.inRange.
     */
    List<BlockPos> getInRangeSleepPositions(Player player);

    void addSleepPosition(BlockPos blockPos);

    void setConfigValues();

    int getFamiliarSleepPositionsListSize();
    void setFamiliarSleepPositionsListSize(int familiarSleepPositionsListSize);

    int getMinimumSleepTimesForMaxFamiliarity();
    void setMinimumSleepTimesForMaxFamiliarity(int minimumSleepTimesForMaxFamiliarity);

    double getFamiliarAreaRadius();
    void setFamiliarAreaRadius(double familiarAreaRadius);

    void copyFrom(ISleepPositionsState sleepPositionsState);

    /**
     * Returns null when the location is null or no configured entry matches; getBedComfort then
     * falls back to the default range.
     */
    @Nullable
    BedQuality getBedQuality(@Nullable ResourceLocation resourceLocation);
    float getBedComfort(ResourceLocation resourceLocation);

    void syncFullStateToClient(ServerPlayer serverPlayer);
    void syncAddedPositionToClient(ServerPlayer serverPlayer, BlockPos blockPos);

    List<BedQuality> getBedQualityList();
    void setBedQualityList(List<BedQuality> value);

    double getDefaultBedQualityMinimum();
    void setDefaultBedQualityMinimum(double value);

    double getDefaultBedQualityMaximum();
    void setDefaultBedQualityMaximum(double value);

    boolean getDefaultBedIsFolding();
    void setDefaultBedIsFolding(boolean value);

    double getDefaultBedDestroyChance();
    void setDefaultBedDestroyChance(double value);

    int getXpRewardForSleepingInMaxFamiliarArea();
    void setXpRewardForSleepingInMaxFamiliarArea(int value);

    int getXpRewardForSleepingInUnFamiliarArea();
    void setXpRewardForSleepingInUnFamiliarArea(int value);
}
