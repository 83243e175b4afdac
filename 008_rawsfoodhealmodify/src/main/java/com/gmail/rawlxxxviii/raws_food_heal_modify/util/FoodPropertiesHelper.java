/*
 * Filters food properties for the variety check and converts them to an integer value of at least
 * one.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.util;

import net.minecraft.world.food.FoodProperties;

import org.jetbrains.annotations.Nullable;

public class FoodPropertiesHelper {
    @Nullable
    public static FoodProperties validateFoodPropertiesForEligibilityForVarietyCheck(@Nullable FoodProperties food) {
        // Null, or a zero from either getter, yields null; otherwise the same instance comes back.
        return (food == null || food.m_38744_() == 0 || food.m_38745_() == 0) ? null : food;
    }

    public static int getSaturationIntValue(FoodProperties food) {
        return getSaturationIntValue(food.m_38745_() * food.m_38744_());
    }

    public static int getSaturationIntValue(float saturationDecimal) {
        // Math.round rounds half up, so 0.3 gives 0, which is raised to 1, and 2.6 gives 3.
        return Math.max(1, Math.round(saturationDecimal));
    }
}
