/*
 * Appends food-variety lines to an item's tooltip on the client after the game has built the
 * tooltip list. It stops early when the stack fails the first check, when the configured
 * saturation conversion is zero, when the food is not eligible for the variety check, or when the
 * player's food-variety capability is missing or has both checks turned off. Otherwise it asks the
 * capability what the scores would be if the hovered food were eaten next. It then adds a colored
 * effectiveness line and up to two gray detail lines between blank lines.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.mixin;

import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.food_variety.FoodVarietyState;
import com.gmail.rawlxxxviii.raws_food_heal_modify.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_food_heal_modify.util.FoodPropertiesHelper;
import com.gmail.rawlxxxviii.raws_food_heal_modify.util.NumbersFormat;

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
     * Injecting at the return of the static tooltip builder puts these lines after every line the
     * game already placed in the list, and the handler must be static to match its target.
     */
    @Inject(method = "getTooltipFromItem", at = @At("RETURN"))
    private static void rawsFoodHealModify$getTooltipLines(Minecraft minecraft, ItemStack itemStack, CallbackInfoReturnable<List<Component>> cir) {

        if (!itemStack.m_41614_()) {
            return;
        }

        // A conversion of exactly 0.0 turns off the whole variety tooltip; any other value also
        // scales the eaten-count line below.
        final Double conversion = ClientConfig.saturationValueConversion.get();
        if (conversion == 0.0) {
            return;
        }

        // A null result from the helper means this food takes no part in the variety check, so it
        // gets no extra lines.
        FoodProperties foodproperties = FoodPropertiesHelper.validateFoodPropertiesForEligibilityForVarietyCheck(itemStack.getFoodProperties(minecraft.f_91074_));
        if (foodproperties == null) {
            return;
        }
        ResourceLocation foodResourceLocation = ForgeRegistries.ITEMS.getKey(itemStack.m_41720_());

        minecraft.f_91074_.getCapability(FoodVarietyState.INSTANCE).ifPresent(capability -> {

            if (!capability.isDistinctItemsFoodVarietyCheckEnabled() && !capability.isPerSameItemFoodVarietyCheckEnabled()) {
                return;
            }

            // The food's saturation as an int serves as the count this item would add, so each
            // "IncludingItemToAdd" query previews the state after eating it.
            int itemCountToAdd = FoodPropertiesHelper.getSaturationIntValue(foodproperties);
            float foodVarietyResult = capability.getFoodVarietyResultIncludingItemToAdd(foodResourceLocation, itemCountToAdd);

            // Invoke on tooltip component list to append additional data
            final List<Component> components = cir.getReturnValue();

            components.add(Component.m_237113_(""));
            // The result is shown times 100 as a percentage, with strict thresholds: 0.85 is
            // green, 0.7 yellow, 0.5 gold, and 0.35 or below red.
            components.add(Component
                    .m_237110_("raws_food_heal_modify.screen.tooltip.food_effectiveness_result", NumbersFormat.round(foodVarietyResult * 100, 1))
                    .m_130940_(foodVarietyResult > 0.8 ? ChatFormatting.GREEN : foodVarietyResult > 0.6 ? ChatFormatting.YELLOW : foodVarietyResult > 0.35 ? ChatFormatting.GOLD : ChatFormatting.RED)
            );

            boolean isSameFoodItemInfoRendered = capability.isPerSameItemFoodVarietyCheckEnabled();
            // The general line also waits until the number of recent foods, counting this one,
            // reaches the configured minimum.
            boolean isGeneralFoodVarietyInfoRendered = capability.isDistinctItemsFoodVarietyCheckEnabled() &&
                    capability.getLastEatenFoodItemsCountIncludingNext() >= capability.getMinimumFoodItemsEatenForGeneralFoodVarietyCheck();

            if (isSameFoodItemInfoRendered) {

                int itemCountEaten = capability.getCertainItemEatenCountExcludingItemToAdd(foodResourceLocation);
                // The eaten count leaves out the hovered item and is converted to display units,
                // so 4 eaten at a conversion of 0.5 shows 2.0; the score beside it does include
                // the hovered item.
                double convertedValueItemEaten = itemCountEaten * conversion;

                components.add(Component
                        .m_237113_("  ")
                        .m_7220_(Component.m_237110_(
                                "raws_food_heal_modify.screen.tooltip.hovered_food_eaten_recently",
                                NumbersFormat.round(convertedValueItemEaten, 2),
                                ClientConfig.saturationConversionUnit.get(),
                                NumbersFormat.round(capability.getItemScoreIncludingItemToAdd(foodResourceLocation, itemCountToAdd) * 100, 1)
                        ))
                        .m_130940_(ChatFormatting.DARK_GRAY));
            }

            if (isGeneralFoodVarietyInfoRendered) {
                components.add(Component
                        .m_237113_("  ")
                        .m_7220_(Component.m_237110_(
                                "raws_food_heal_modify.screen.tooltip.distinct_food_types_result",
                                capability.getDistinctCountIncludingItemToAdd(foodResourceLocation, itemCountToAdd),
                                NumbersFormat.round(capability.getGeneralFoodVarietyScoreIncludingItemToAdd(foodResourceLocation, itemCountToAdd) * 100, 1)
                        ))
                        .m_130940_(ChatFormatting.DARK_GRAY));
            }

            components.add(Component.m_237113_(""));
        });
    }
}
