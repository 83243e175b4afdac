/*
 * Filters out food properties whose m_38744_ or m_38745_ is zero, and turns the product of the two
 * into an integer weight.
 */
package com.gmail.rawlxxxviii.raws_food_balance.util;

import net.minecraft.util.Mth;
import net.minecraft.world.food.FoodProperties;

import org.jetbrains.annotations.Nullable;

public class FoodPropertiesHelper {
    @Nullable
    public static FoodProperties validateFoodPropertiesForEligibilityForVarietyCheck(@Nullable FoodProperties properties) {
        return properties == null || properties.m_38744_() == 0 || properties.m_38745_() == 0f
                ? null
                : properties;
    }

    public static int getSaturationIntValue(FoodProperties properties) {
        return getSaturationIntValue(properties.m_38744_() * properties.m_38745_());
    }

    public static int getSaturationIntValue(float $value) {
        // Math.round rounds halves up, so 2.4 gives 2 and 2.5 gives 3. The result then goes to
        // Mth.m_14045_ with bounds 1 and 20.
        int saturationValue = Math.round($value);
        return Mth.m_14045_(saturationValue, 1, 20);
    }
}
