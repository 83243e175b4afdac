package com.gmail.rawlxxxviii.raws_food_balance.mixin;

import com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety.FoodVarietyState;
import com.gmail.rawlxxxviii.raws_food_balance.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_food_balance.util.FoodPropertiesHelper;
import com.gmail.rawlxxxviii.raws_food_balance.util.NumbersFormat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Server-side food rules: eating is scaled by the player's food variety, and the food tick heals,
 * exhausts and starves at the configured per-second rates.
 */
@Mixin(FoodData.class)
public abstract class FoodDataMixin {
    @Unique
    private int rawsFoodBalance$healTickTimer;
    @Unique
    private int rawsFoodBalance$passiveExhaustionTickTimer;

    @Shadow public abstract int m_38702_();

    @Shadow public abstract void m_38705_(int foodLevel);

    @Shadow public abstract float m_38722_();

    @Shadow public abstract void m_38717_(float saturationLevel);

    @Shadow public abstract float m_150380_();

    @Shadow public abstract void m_150378_(float exhaustion);

    @Shadow public abstract void m_38703_(float exhaustion);

    /**
     * Only a server player eating an eligible food is changed; anything else eats as vanilla does.
     * The score is taken before the item is added, the same preview the tooltip shows.
     */
    @Inject(method = "eat(Lnet/minecraft/world/item/Item;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/LivingEntity;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void rawsFoodBalance$eat(Item item, ItemStack itemStack, @Nullable LivingEntity entity, CallbackInfo ci) {
        if (!(entity instanceof ServerPlayer serverPlayer))
            return;

        final var $foodProperties = itemStack.getFoodProperties(serverPlayer);
        var foodProperties = $foodProperties == null ? null : FoodPropertiesHelper.validateFoodPropertiesForEligibilityForVarietyCheck($foodProperties);
        if (foodProperties == null)
            return;

        final var foodResourceLocation = ForgeRegistries.ITEMS.getKey(item);
        serverPlayer.getCapability(FoodVarietyState.INSTANCE).ifPresent(state -> {
            final int itemCountToAdd = FoodPropertiesHelper.getSaturationIntValue(foodProperties);
            final boolean isNewItem = !state.isItemInList(foodResourceLocation);
            final float sameItemScore = state.getItemScoreIncludingItemToAdd(foodResourceLocation, itemCountToAdd);
            final float foodVarietyResult = state.getFoodVarietyResultIncludingItemToAdd(foodResourceLocation, itemCountToAdd);
            final int distinctCount = state.getDistinctCountExcludingItemToAdd();
            final int eatenCount = state.getLastEatenFoodItemsCountExcludingNext();

            // Vanilla's eat(nutrition, saturationModifier) with both gains scaled by the result.
            // For example, a bread (5, 0.6) at 0.5 gives 3 food (2.5 rounded) and 3.0 saturation.
            final int nutrition = Math.round(foodProperties.m_38744_() * foodVarietyResult);
            final float saturation = foodProperties.m_38744_() * foodProperties.m_38745_() * 2.0F * foodVarietyResult;
            this.m_38705_(Math.min(this.m_38702_() + nutrition, 20));
            this.m_38717_(Math.min(this.m_38722_() + saturation, (float) this.m_38702_()));

            state.addFoodItem(foodResourceLocation, itemCountToAdd);
            state.syncAddedFoodItemToClient(serverPlayer, foodResourceLocation, itemCountToAdd);

            // No notification for a food not in the list yet. The distinct-items one is left out
            // when the same-item one is sent. A negative threshold turns a notification off.
            if (!isNewItem) {
                final double sameItemThreshold = ServerConfig.ateTooMuchOfSameItemNotificationThreshold.get();
                final double distinctItemsThreshold = ServerConfig.ateTooFewDistinctItemsNotificationThreshold.get();
                if (sameItemThreshold >= 0 && sameItemScore <= sameItemThreshold) {
                    serverPlayer.m_213846_(Component.m_237110_("raws_food_balance.notification.ate_too_much_of_same_item", itemStack.m_41786_(), NumbersFormat.round(sameItemScore * 100f, 1))
                            .m_130940_(ChatFormatting.GOLD));
                } else if (distinctItemsThreshold >= 0 && foodVarietyResult <= distinctItemsThreshold) {
                    serverPlayer.m_213846_(Component.m_237110_("raws_food_balance.notification.ate_too_few_distinct_items", distinctCount, eatenCount, NumbersFormat.round(foodVarietyResult * 100f, 1))
                            .m_130940_(ChatFormatting.RED));
                }
            }
            ci.cancel();
        });
    }

    /**
     * Replaces the vanilla food tick on the server. Exhaustion still takes saturation first, then
     * food (not in peaceful). Healing and starving keep vanilla's order and timer; the passive
     * exhaustion has a timer of its own, so it runs whatever else happens.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void rawsFoodBalance$tick(Player player, CallbackInfo ci) {
        final Difficulty difficulty = player.m_9236_().m_46791_();
        if (this.m_150380_() > 4.0F) {
            this.m_150378_(this.m_150380_() - 4.0F);
            if (this.m_38722_() > 0.0F) {
                this.m_38717_(Math.max(this.m_38722_() - 1.0F, 0.0F));
            } else if (difficulty != Difficulty.PEACEFUL) {
                this.m_38705_(Math.max(this.m_38702_() - 1, 0));
            }
        }

        final boolean naturalRegeneration = player.m_9236_().m_46469_().m_46207_(GameRules.f_46139_);
        // A heal turned off (0.0) falls through to the next rule, so a full player whose fast
        // heal is off still slow heals.
        if (ServerConfig.isFastHealEnabled() && naturalRegeneration && this.m_38722_() > 0.0F && player.m_36325_() && this.m_38702_() >= 20) {
            // every .5 seconds: half the per-second values
            if (++this.rawsFoodBalance$healTickTimer >= 10) {
                player.m_5634_((float) (ServerConfig.fastHealAmountPerSecond.get() * 0.5));
                this.m_38703_((float) (ServerConfig.fastHealExhaustionAmountPerSecond.get() * 0.5));
                this.rawsFoodBalance$healTickTimer = 0;
            }
        } else if (ServerConfig.isSlowHealEnabled() && naturalRegeneration && this.m_38702_() >= ServerConfig.minimumFoodLevelForSlowHeal.get() && player.m_36325_()) {
            // every 4 seconds: four times the per-second values
            if (++this.rawsFoodBalance$healTickTimer >= 80) {
                player.m_5634_((float) (ServerConfig.slowHealAmountPerSecond.get() * 4));
                this.m_38703_((float) (ServerConfig.slowHealExhaustionAmountPerSecond.get() * 4));
                this.rawsFoodBalance$healTickTimer = 0;
            }
        } else if (this.m_38702_() <= 0) {
            if (++this.rawsFoodBalance$healTickTimer >= 80) {
                // hard: down to death; normal: down to 1; other: down to 10
                float damage = (float) (ServerConfig.starvationDamagePerSecond.get() * 4);
                if (difficulty != Difficulty.HARD) {
                    damage = Math.min(damage, player.m_21223_() - (difficulty == Difficulty.NORMAL ? 1.0F : 10.0F));
                }
                if (damage > 0.0F) {
                    player.m_6469_(player.m_269291_().starve(), damage);
                }
                this.rawsFoodBalance$healTickTimer = 0;
            }
        } else {
            this.rawsFoodBalance$healTickTimer = 0;
        }

        if (++this.rawsFoodBalance$passiveExhaustionTickTimer >= 80) {
            this.m_38703_((float) (ServerConfig.baseExhaustionPerSecond.get() * 4));
            this.rawsFoodBalance$passiveExhaustionTickTimer = 0;
        }
        ci.cancel();
    }
}
