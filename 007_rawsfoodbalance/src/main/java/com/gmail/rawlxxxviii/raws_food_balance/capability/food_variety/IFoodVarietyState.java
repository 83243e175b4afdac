/*
 * Contract for per-entity food variety state: a rolling list of recent food ids, a copy of the
 * server's variety settings with getters and setters, and NBT serialization through
 * INBTSerializable. The query methods ending in IncludingItemToAdd preview the list as if a given
 * item had been eaten a given number of times, trimmed to the list size, without changing the
 * stored list. Their Excluding counterparts read the stored list as it stands. copyFrom transfers
 * the whole state from another instance. The two sync methods send either the full state or a
 * single addition to a player's client.
 */
package com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * The annotation registers the capability type with Forge automatically.
 */
@AutoRegisterCapability
public interface IFoodVarietyState extends INBTSerializable<CompoundTag> {
    List<ResourceLocation> getLastEatenFoodItems();
    int getLastEatenFoodItemsCountExcludingNext();
    /**
     * The current size plus one, capped at getLastFoodItemsListSize.
     */
    int getLastEatenFoodItemsCountIncludingNext();
    boolean isPerSameItemFoodVarietyCheckEnabled();
    boolean isDistinctItemsFoodVarietyCheckEnabled();
    void clearLastEatenFoodItems();
    void addFoodItem(ResourceLocation resourceLocation);
    void addFoodItem(ResourceLocation resourceLocation, int count);
    /**
     * Refreshes the settings from the server config.
     */
    void setConfigValues();

    int getLastFoodItemsListSize();
    int getMaxVarietyAt();
    int getMinVarietyAt();
    double getFoodEffectivenessAtMinimumVariety();
    int getSameItemPenaltyMinimum();
    int getSameItemPenaltyMaximum();
    double getFoodEffectivenessAtMaximumSameItemEaten();
    void setLastFoodItemsListSize(int value);
    void setMaxVarietyAt(int value);
    void setMinVarietyAt(int value);
    void setFoodEffectivenessAtMinimumVariety(double value);
    void setSameItemPenaltyMinimum(int value);
    void setSameItemPenaltyMaximum(int value);
    void setFoodEffectivenessAtMaximumSameItemEaten(double value);
    void copyFrom(IFoodVarietyState source);
    void syncFullStateToClient(ServerPlayer serverPlayer);
    void syncAddedFoodItemToClient(ServerPlayer serverPlayer, ResourceLocation resourceLocation, int count);
    public boolean isItemInList(ResourceLocation item);
    int getDistinctCountIncludingItemToAdd(ResourceLocation item, int count);
    int getDistinctCountExcludingItemToAdd();
    int getMinimumFoodItemsEatenForGeneralFoodVarietyCheck();
    void setMinimumFoodItemsEatenForGeneralFoodVarietyCheck(int value);

    int getCertainItemEatenCountIncludingItemToAdd(ResourceLocation resourceLocation, int itemCountToAdd);
    int getCertainItemEatenCountExcludingItemToAdd(ResourceLocation resourceLocation);

    /**
     * Score for repeats of one id, between 1 and the configured effectiveness at the maximum.
     */
    float getItemScoreIncludingItemToAdd(ResourceLocation resourceLocation, int itemCountToAdd);
    /**
     * Score for the number of distinct ids, between the configured effectiveness at minimum
     * variety and 1.
     */
    float getGeneralFoodVarietyScoreIncludingItemToAdd(ResourceLocation resourceLocation, int itemCountToAdd);
    /**
     * The lower of the two scores above.
     */
    float getFoodVarietyResultIncludingItemToAdd(ResourceLocation resourceLocation, int itemCountToAdd);
}
