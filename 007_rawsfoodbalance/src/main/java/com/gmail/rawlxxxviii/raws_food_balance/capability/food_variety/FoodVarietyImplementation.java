/*
 * Keeps a player's rolling history of recently eaten food item ids, plus a snapshot of the
 * server's variety settings, and turns them into an effectiveness multiplier for a food about to
 * be eaten. setConfigValues copies and clamps the settings from ServerConfig, and addFoodItem
 * appends to the history and trims it to lastFoodItemsListSize. The scoring methods work on a
 * trimmed copy that already includes the pending item, so a preview leaves the stored list as it
 * was. Two scores, one for repeats of the same item and one for the number of distinct items, are
 * combined by taking the lower. The whole state round-trips through NBT and is sent to the client
 * either in full or one added item at a time.
 */
package com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety;

import com.gmail.rawlxxxviii.raws_food_balance.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_food_balance.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_food_balance.network.packet.SyncAddedFoodItem_S2CPacket;
import com.gmail.rawlxxxviii.raws_food_balance.network.packet.SyncFullFoodVarietyState_S2CPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;

public class FoodVarietyImplementation implements IFoodVarietyState {
    /**
     * Oldest entry first, newest last; addFoodItem trims it from the front.
     */
    private List<ResourceLocation> lastFoodItems = new ArrayList<>();
    /**
     * The fields from here on are a copy of the server settings. They are zero or false until
     * setConfigValues or deserializeNBT fills them, and with both checks false every score is 1.
     */
    private boolean perSameItemFoodVarietyCheckEnabled = false;
    private boolean distinctItemsFoodVarietyCheckEnabled = false;
    private int lastFoodItemsListSize = 0;
    private int minimumFoodItemsEatenForGeneralFoodVarietyCheck = 0;
    private int maxVarietyAt = 0;
    private int minVarietyAt = 0;
    private double foodEffectivenessAtMinimumVariety = 0;
    private int sameItemPenaltyMinimum = 0;
    private int sameItemPenaltyMaximum = 0;
    private double foodEffectivenessAtMaximumSameItemEaten = 0;


    @Override
    public void syncFullStateToClient(ServerPlayer serverPlayer) {
        // Sends the same tag that serializeNBT builds, so the packet carries the settings as well
        // as the history.
        PacketHandler.sendToPlayer(new SyncFullFoodVarietyState_S2CPacket(this.serializeNBT()), serverPlayer);
    }

    @Override
    public void syncAddedFoodItemToClient(ServerPlayer serverPlayer, ResourceLocation resourceLocation, int count) {
        // Sends only the id and count instead of the whole list, which is lighter than
        // syncFullStateToClient.
        PacketHandler.sendToPlayer(new SyncAddedFoodItem_S2CPacket(resourceLocation, count), serverPlayer);
    }

    @Override
    public List<ResourceLocation> getLastEatenFoodItems() {
        // Returns the live list, not a copy, so callers that change it change this state.
        return this.lastFoodItems;
    }

    @Override
    public int getLastEatenFoodItemsCountExcludingNext() {
        return this.lastFoodItems.size();
    }

    @Override
    public int getLastEatenFoodItemsCountIncludingNext() {
        // The size the list would have after one more item, capped by the limit. With a limit of
        // 10, four stored items give 5 and ten stored items give 10.
        return Math.min(this.lastFoodItems.size() + 1, this.getLastFoodItemsListSize());
    }

    @Override
    public void clearLastEatenFoodItems() {
        this.lastFoodItems.clear();
    }

    @Override
    public void addFoodItem(ResourceLocation resourceLocation) {
        this.lastFoodItems.add(resourceLocation);

        int currentListSize = this.lastFoodItems.size();
        int allowedListSize = getLastFoodItemsListSize();
        // Keeps only the newest allowedListSize entries. With limit 3 and list [a,b,c,d],
        // startIndex is 1 and [b,c,d] remains. When the two sizes are equal, startIndex is 0 and
        // the list is rebuilt with the same entries.
        if (currentListSize >= allowedListSize) {
            int startIndex = currentListSize - allowedListSize;
            this.lastFoodItems = new ArrayList<>(this.lastFoodItems.subList(startIndex, currentListSize));
        }
    }

    @Override
    public void addFoodItem(ResourceLocation resourceLocation, int count) {
        // Repeats the single add so trimming applies after each item; a count of 0 or less adds
        // nothing.
        for (int i = 0; i < count; i++) {
            this.addFoodItem(resourceLocation);
        }
    }

    /**
     * @param resourceLocation the ResourceLocation to add to the list
     * @param itemCountToAdd the count of items to add
     * @return the list with added food
     */
    private List<ResourceLocation> getCurrentListIncludingItemToAdd(ResourceLocation resourceLocation, int itemCountToAdd) {
        // Works on a copy so the stored history stays as it was, and trims after each add as
        // addFoodItem does. For example, with limit 3 and stored [a,b,c], adding x twice yields
        // [b,c,x] and then [c,x,x].
        List<ResourceLocation> list = new ArrayList<>(this.lastFoodItems);
        for (int i = 0; i < itemCountToAdd; i++) {
            list.add(resourceLocation);
            if (list.size() > getLastFoodItemsListSize()) {
                list = list.subList(list.size() - this.getLastFoodItemsListSize(), list.size());
            }
        }
        return list;
    }

    /**
     * Takes the history and all ten settings from source, without clamping or reading ServerConfig
     * again.
     */
    @Override
    public void copyFrom(IFoodVarietyState source) {
        this.lastFoodItems = source.getLastEatenFoodItems();
        this.lastFoodItemsListSize = source.getLastFoodItemsListSize();
        this.perSameItemFoodVarietyCheckEnabled = source.isPerSameItemFoodVarietyCheckEnabled();
        this.distinctItemsFoodVarietyCheckEnabled = source.isDistinctItemsFoodVarietyCheckEnabled();
        this.minimumFoodItemsEatenForGeneralFoodVarietyCheck = source.getMinimumFoodItemsEatenForGeneralFoodVarietyCheck();
        this.maxVarietyAt = source.getMaxVarietyAt();
        this.minVarietyAt = source.getMinVarietyAt();
        this.foodEffectivenessAtMinimumVariety = source.getFoodEffectivenessAtMinimumVariety();
        this.sameItemPenaltyMinimum = source.getSameItemPenaltyMinimum();
        this.sameItemPenaltyMaximum = source.getSameItemPenaltyMaximum();
        this.foodEffectivenessAtMaximumSameItemEaten = source.getFoodEffectivenessAtMaximumSameItemEaten();
    }

    @Override
    public float getFoodVarietyResultIncludingItemToAdd(ResourceLocation resourceLocation, int itemCountToAdd) {
        // The stricter check wins: a variety score of 0.8 and a same-item score of 0.5 give 0.5. A
        // disabled check returns 1, so it cannot lower the result.
        return Math.min(
            this.getGeneralFoodVarietyScoreIncludingItemToAdd(resourceLocation, itemCountToAdd),
            this.getItemScoreIncludingItemToAdd(resourceLocation, itemCountToAdd));
    }

    @Override
    public int getCertainItemEatenCountIncludingItemToAdd(ResourceLocation resourceLocation, int itemCountToAdd) {
        List<ResourceLocation> listIncludingItemToAdd = this.getCurrentListIncludingItemToAdd(resourceLocation, itemCountToAdd);
        // Counts the occurrences of the id in the preview list, including the pending copies that
        // survived trimming.
        return (int) listIncludingItemToAdd.stream().filter(x -> x.equals(resourceLocation)).count();
    }

    @Override
    public int getCertainItemEatenCountExcludingItemToAdd(ResourceLocation resourceLocation) {
        return (int) this.lastFoodItems.stream().filter(x -> x.equals(resourceLocation)).count();
    }

    @Override
    public boolean isItemInList(ResourceLocation resourceLocation) {
        return (this.getCertainItemEatenCountExcludingItemToAdd(resourceLocation) > 0);
    }

    @Override
    public int getDistinctCountIncludingItemToAdd(ResourceLocation resourceLocation, int itemCountToAdd) {
        List<ResourceLocation> listIncludingItemToAdd = this.getCurrentListIncludingItemToAdd(resourceLocation, itemCountToAdd);
        // Items count as distinct by their string form.
        return (int) listIncludingItemToAdd.stream().map(ResourceLocation::toString).distinct().count();
    }

    @Override
    public int getDistinctCountExcludingItemToAdd() {
        return (int) this.lastFoodItems.stream().map(ResourceLocation::toString).distinct().count();
    }

    @Override
    public float getItemScoreIncludingItemToAdd(ResourceLocation resourceLocation, int itemCountToAdd) {
        // With this check off, the neutral score of 1 leaves the other check to decide the result.
        if (!this.isPerSameItemFoodVarietyCheckEnabled()) {
            return 1f;
        }
        int currentItems = this.getCertainItemEatenCountIncludingItemToAdd(resourceLocation, itemCountToAdd);
        float sameItemPenaltyPercentage = 0f;
        // The penalty fraction is 0 up to and including sameItemPenaltyMinimum occurrences, 1 at
        // or above sameItemPenaltyMaximum, and linear in between. With minimum 2 and maximum 6,
        // four occurrences give (4-2)/(6-2) = 0.5. The between branch needs a count above the
        // minimum and below the maximum, so the divisor is at least 2.
        if (currentItems > this.sameItemPenaltyMinimum) {
            if (currentItems >= this.sameItemPenaltyMaximum) {
                sameItemPenaltyPercentage = 1;
            } else {
                // max is higher than minimum
                int upper = this.sameItemPenaltyMaximum - this.sameItemPenaltyMinimum;
                // current is higher than minimum here
                int current = currentItems - this.sameItemPenaltyMinimum;
                sameItemPenaltyPercentage = (float) current / upper;
            }
        }
        // The fraction, 1, and foodEffectivenessAtMaximumSameItemEaten are passed to Mth.m_14179_
        // to produce the score.
        return Mth.m_14179_(sameItemPenaltyPercentage, 1f, (float) this.getFoodEffectivenessAtMaximumSameItemEaten());
    }

    @Override
    public float getGeneralFoodVarietyScoreIncludingItemToAdd(ResourceLocation resourceLocation, int itemCountToAdd) {
        // As in the same-item check, a disabled check scores 1.
        if (!this.isDistinctItemsFoodVarietyCheckEnabled()) {
            return 1f;
        }
        List<ResourceLocation> listIncludingItemToAdd = this.getCurrentListIncludingItemToAdd(resourceLocation, itemCountToAdd);
        int totalCount = listIncludingItemToAdd.size();
        int distinctCount = this.getDistinctCountIncludingItemToAdd(resourceLocation, itemCountToAdd);
        // Caps the full-variety target at the preview length, so a short history can still score
        // in full. Two entries that differ give distinctMaxAt 2, and the fraction stays at 1.
        int distinctMaxAt = Math.min(this.getMaxVarietyAt(), totalCount);
        float distinctScorePercentage = 1f;
        // Below the minimum-eaten threshold the fraction stays at 1. The threshold compares the
        // larger of the preview length and the stored count plus one, capped at the limit.
        if (Math.max(totalCount, this.getLastEatenFoodItemsCountIncludingNext()) >= this.getMinimumFoodItemsEatenForGeneralFoodVarietyCheck()) {
            // The fraction is 1 once distinctCount reaches distinctMaxAt, 0 at or below
            // minVarietyAt, and linear in between. With a preview of 10 items, maxVarietyAt 5,
            // minVarietyAt 1 and 3 distinct, it is (3-1)/(5-1) = 0.5. Being strictly between the
            // two bounds keeps the divisor positive.
            if (distinctCount < distinctMaxAt) {
                if (distinctCount <= this.minVarietyAt) {
                    distinctScorePercentage = 0f;
                } else {
                    // max is higher than minimum
                    int upper = distinctMaxAt - this.minVarietyAt;
                    // current is higher than minimum here
                    int current = distinctCount - this.minVarietyAt;
                    distinctScorePercentage = (float) current / upper;
                }
            }
        }
        // The bounds are passed in the opposite order to the same-item score, because here a
        // fraction of 1 means the most variety.
        return Mth.m_14179_(distinctScorePercentage, (float) this.getFoodEffectivenessAtMinimumVariety(), 1f);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // The stored count tells deserializeNBT how many list entries to read.
        tag.m_128405_("lastFoodItemsCount", this.lastFoodItems.size());

        // Ids are written as strings, oldest first, in the order deserializeNBT replays them.
        ListTag FoodVarietyListTag = new ListTag();
        for (ResourceLocation resourceLocation : this.lastFoodItems) {
            FoodVarietyListTag.add(StringTag.m_129297_(resourceLocation.toString()));
        }
        tag.m_128365_("foodVariety", FoodVarietyListTag);

        // Writing the settings lets a loaded or synced state score the same way without reading
        // ServerConfig.
        tag.m_128405_("lastFoodItemsListSize", this.getLastFoodItemsListSize());
        tag.m_128379_("perSameItemFoodVarietyCheckEnabled", this.isPerSameItemFoodVarietyCheckEnabled());
        tag.m_128379_("distinctItemsFoodVarietyCheckEnabled", this.isDistinctItemsFoodVarietyCheckEnabled());
        tag.m_128405_("minimumFoodItemsEatenForGeneralFoodVarietyCheck", this.getMinimumFoodItemsEatenForGeneralFoodVarietyCheck());
        tag.m_128405_("maxVarietyAt", this.getMaxVarietyAt());
        tag.m_128405_("minVarietyAt", this.getMinVarietyAt());
        tag.m_128347_("foodEffectivenessAtMinimumVariety", this.getFoodEffectivenessAtMinimumVariety());
        tag.m_128405_("sameItemPenaltyMinimum", this.getSameItemPenaltyMinimum());
        tag.m_128405_("sameItemPenaltyMaximum", this.getSameItemPenaltyMaximum());
        tag.m_128347_("foodEffectivenessAtMaximumSameItemEaten", this.getFoodEffectivenessAtMaximumSameItemEaten());

        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Settings are read before the list because addFoodItem trims against
        // lastFoodItemsListSize; loading the list first would trim with the old limit.
        this.lastFoodItemsListSize = nbt.m_128451_("lastFoodItemsListSize");
        this.perSameItemFoodVarietyCheckEnabled = nbt.m_128471_("perSameItemFoodVarietyCheckEnabled");
        this.distinctItemsFoodVarietyCheckEnabled = nbt.m_128471_("distinctItemsFoodVarietyCheckEnabled");
        this.minimumFoodItemsEatenForGeneralFoodVarietyCheck = nbt.m_128451_("minimumFoodItemsEatenForGeneralFoodVarietyCheck");
        this.maxVarietyAt = nbt.m_128451_("maxVarietyAt");
        this.minVarietyAt = nbt.m_128451_("minVarietyAt");
        this.foodEffectivenessAtMinimumVariety = nbt.m_128459_("foodEffectivenessAtMinimumVariety");
        this.sameItemPenaltyMinimum = nbt.m_128451_("sameItemPenaltyMinimum");
        this.sameItemPenaltyMaximum = nbt.m_128451_("sameItemPenaltyMaximum");
        this.foodEffectivenessAtMaximumSameItemEaten = nbt.m_128459_("foodEffectivenessAtMaximumSameItemEaten");

        // Clearing first means deserializing onto a used instance does not append to its old
        // entries.
        this.lastFoodItems.clear();
        ListTag foodVarietyNbt = (ListTag) nbt.m_128423_("foodVariety");
        int amountInTag = nbt.m_128451_("lastFoodItemsCount");
        if (foodVarietyNbt != null) {
            // Deserialize the list
            int toSkip = Math.max(amountInTag - this.getLastFoodItemsListSize(), 0);
            // Skips the oldest entries beyond the current limit. With 12 stored and a limit of 10,
            // toSkip is 2 and entries 2 to 11 are loaded. The loop bound comes from
            // lastFoodItemsCount, not from the ListTag's own size.
            for (int i = toSkip; i < amountInTag; i++) {
                this.addFoodItem(new ResourceLocation(((StringTag) foodVarietyNbt.get(i)).m_7916_()));
            }
        }
    }

    @Override
    public void setConfigValues() {
        // Each count setting is clamped to lastFoodItemsListSize because the history never holds
        // more entries than that. Each maximum is first raised to at least its minimum: with a
        // list size of 10, sameItemPenaltyMinimum 4 and sameItemPenaltyMaximum 3, the maximum
        // becomes 4. The effectiveness values are copied as they are.
        this.setLastFoodItemsListSize(ServerConfig.lastFoodItemsListSize.get());
        this.perSameItemFoodVarietyCheckEnabled = ServerConfig.enablePerSameItemFoodVarietyCheck.get();
        this.distinctItemsFoodVarietyCheckEnabled = ServerConfig.enableDistinctItemsFoodVarietyCheck.get();
        this.setMinimumFoodItemsEatenForGeneralFoodVarietyCheck(Math.min(ServerConfig.lastFoodItemsListSize.get(), ServerConfig.minimumFoodItemsEatenForGeneralFoodVarietyCheck.get()));
        this.setMinVarietyAt(Math.min(ServerConfig.lastFoodItemsListSize.get(), ServerConfig.minVarietyAt.get()));
        this.setMaxVarietyAt(Math.min(ServerConfig.lastFoodItemsListSize.get(), Math.max(ServerConfig.maxVarietyAt.get(), ServerConfig.minVarietyAt.get())));
        this.setFoodEffectivenessAtMinimumVariety(ServerConfig.foodEffectivenessAtMinimumVariety.get());
        this.setSameItemPenaltyMinimum(Math.min(ServerConfig.lastFoodItemsListSize.get(), ServerConfig.sameItemPenaltyMinimum.get()));
        this.setSameItemPenaltyMaximum(Math.min(ServerConfig.lastFoodItemsListSize.get(), Math.max(ServerConfig.sameItemPenaltyMaximum.get(), ServerConfig.sameItemPenaltyMinimum.get())));
        this.setFoodEffectivenessAtMaximumSameItemEaten(ServerConfig.foodEffectivenessAtMaximumSameItemEaten.get());
    }

    @Override
    public int getLastFoodItemsListSize() {
        return lastFoodItemsListSize;
    }

    @Override
    public int getMinimumFoodItemsEatenForGeneralFoodVarietyCheck() {
        return minimumFoodItemsEatenForGeneralFoodVarietyCheck;
    }

    @Override
    public boolean isPerSameItemFoodVarietyCheckEnabled() {
        return perSameItemFoodVarietyCheckEnabled;
    }

    @Override
    public boolean isDistinctItemsFoodVarietyCheckEnabled() {
        return distinctItemsFoodVarietyCheckEnabled;
    }

    @Override
    public int getMaxVarietyAt() {
        return maxVarietyAt;
    }

    @Override
    public int getMinVarietyAt() {
        return minVarietyAt;
    }

    @Override
    public double getFoodEffectivenessAtMinimumVariety() {
        return foodEffectivenessAtMinimumVariety;
    }

    @Override
    public int getSameItemPenaltyMinimum() {
        return sameItemPenaltyMinimum;
    }

    @Override
    public int getSameItemPenaltyMaximum() {
        return sameItemPenaltyMaximum;
    }

    @Override
    public double getFoodEffectivenessAtMaximumSameItemEaten() {
        return foodEffectivenessAtMaximumSameItemEaten;
    }

    /**
     * Setters store values without clamping; only setConfigValues applies the list-size caps.
     */
    @Override
    public void setLastFoodItemsListSize(int value) {
        lastFoodItemsListSize = value;
    }

    @Override
    public void setMinimumFoodItemsEatenForGeneralFoodVarietyCheck(int value) {
        minimumFoodItemsEatenForGeneralFoodVarietyCheck = value;
    }

    @Override
    public void setMaxVarietyAt(int value) {
        maxVarietyAt = value;
    }

    @Override
    public void setMinVarietyAt(int value) {
        minVarietyAt = value;
    }

    @Override
    public void setFoodEffectivenessAtMinimumVariety(double value) {
        foodEffectivenessAtMinimumVariety = value;
    }

    @Override
    public void setSameItemPenaltyMinimum(int value) {
        sameItemPenaltyMinimum = value;
    }

    @Override
    public void setSameItemPenaltyMaximum(int value) {
        sameItemPenaltyMaximum = value;
    }

    @Override
    public void setFoodEffectivenessAtMaximumSameItemEaten(double value) {
        foodEffectivenessAtMaximumSameItemEaten = value;
    }

}
