/*
 * Adds food-variety lines to the tooltip list that Screen.getTooltipFromItem returns, by injecting
 * at its return and appending to that list in place. It stops early unless itemStack.m_41614_()
 * holds, the configured conversion is non-zero, the food passes FoodPropertiesHelper's check and a
 * variety check is enabled. Every figure comes from the client's FoodVarietyState capability,
 * which the S2C sync packets fill, and is computed as if this food were added.
 */
package com.gmail.rawlxxxviii.raws_food_balance.mixin;

import com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety.FoodVarietyState;
import com.gmail.rawlxxxviii.raws_food_balance.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_food_balance.util.FoodPropertiesHelper;
import com.gmail.rawlxxxviii.raws_food_balance.util.NumbersFormat;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Screen.class)
public abstract class ScreenMixin extends AbstractContainerEventHandler implements Renderable {
    /**
     * Injecting at RETURN means the vanilla lines are already in cir's list, so the added lines
     * always follow them.
     */
    @Inject(method = "getTooltipFromItem", at = @At("RETURN"))
    private static void rawsFoodHealModify$getTooltipLines(Minecraft minecraft, ItemStack itemStack, CallbackInfoReturnable<List<Component>> cir) {
        if (!itemStack.m_41614_())
            return;

        final var conversion = ClientConfig.saturationValueConversion.get();
        if (conversion == 0) return; // no need to render stats when conversion unit change ratio is nil

        // A null from getFoodProperties skips the helper, and the helper returns null when
        // m_38744_ or m_38745_ is zero, so both cases end here.
        final var $foodProperties = itemStack.getFoodProperties(minecraft.f_91074_);
        var foodProperties = $foodProperties == null ? null : FoodPropertiesHelper.validateFoodPropertiesForEligibilityForVarietyCheck($foodProperties);
        if (foodProperties == null)
            return;

        final var foodResourceLocation = ForgeRegistries.ITEMS.getKey(itemStack.m_41720_());
        minecraft.f_91074_.getCapability(FoodVarietyState.INSTANCE).ifPresent(state -> {
            if (!state.isDistinctItemsFoodVarietyCheckEnabled() && !state.isPerSameItemFoodVarietyCheckEnabled()) return; // won't render if it's disabled
            // This weight comes from the food's saturation product, and every
            // ...IncludingItemToAdd call below gets it, so all figures preview the same added
            // food.
            final int itemCountToAdd = FoodPropertiesHelper.getSaturationIntValue(foodProperties);
            final float foodVarietyResult = state.getFoodVarietyResultIncludingItemToAdd(foodResourceLocation, itemCountToAdd);

            List<Component> components = cir.getReturnValue();

            components.add(Component.m_237113_(""));

            // The result is shown as a percent, so 0.834 becomes 83.4. The colour thresholds are
            // strict: exactly 0.8 is yellow, 0.5 is gold and 0.35 is red.
            components.add(Component.m_237110_("raws_food_balance.screen.tooltip.food_effectiveness_result", NumbersFormat.round(foodVarietyResult * 100f, 1))
                    .m_130940_(foodVarietyResult > .8
                            ? ChatFormatting.GREEN
                            : foodVarietyResult > .6
                            ? ChatFormatting.YELLOW
                            : foodVarietyResult > .35
                            ? ChatFormatting.GOLD
                            : ChatFormatting.RED));

            // The distinct-items line also needs the eaten count, including this food, to reach
            // the state's minimum.
            final boolean isSameFoodItemInfoRendered = state.isPerSameItemFoodVarietyCheckEnabled(),
                    isGeneralFoodVarietyInfoRendered = state.isDistinctItemsFoodVarietyCheckEnabled() && state.getLastEatenFoodItemsCountIncludingNext() >= state.getMinimumFoodItemsEatenForGeneralFoodVarietyCheck();

            if (isSameFoodItemInfoRendered) {
                final int itemCountEaten = state.getCertainItemEatenCountExcludingItemToAdd(foodResourceLocation);
                // The count excludes the hovered food, unlike the score on the same line. For
                // example, 3 eaten with a conversion of 0.5 shows 1.5 in the configured unit.
                final double convertedValueItemEaten = itemCountEaten * conversion;

                components.add(Component.m_237113_("  ").m_7220_(Component.m_237110_("raws_food_balance.screen.tooltip.hovered_food_eaten_recently", NumbersFormat.round(convertedValueItemEaten, 2), ClientConfig.saturationConversionUnit.get(), NumbersFormat.round(state.getItemScoreIncludingItemToAdd(foodResourceLocation, itemCountToAdd) * 100f, 1)))
                        .m_130940_(ChatFormatting.DARK_GRAY));
            }

            if (isGeneralFoodVarietyInfoRendered) {
                components.add(Component.m_237113_("  ").m_7220_(Component.m_237110_("raws_food_balance.screen.tooltip.distinct_food_types_result", state.getDistinctCountIncludingItemToAdd(foodResourceLocation, itemCountToAdd), NumbersFormat.round(state.getGeneralFoodVarietyScoreIncludingItemToAdd(foodResourceLocation, itemCountToAdd) * 100f, 1)))
                        .m_130940_(ChatFormatting.DARK_GRAY));
            }

            components.add(Component.m_237113_(""));
        });
    }
}
