/*
 * Holds optional multipliers for one mob property; calculateDynamicMultiplier scales a
 * distance-based multiplier and then bounds it, leaving fixedMultiplier to other callers.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model;

import org.jetbrains.annotations.Nullable;

public record MobOverridePropertyConfig(
        @Nullable Double fixedMultiplier,
        @Nullable Double dynamicMultiplier,
        @Nullable Double minMultiplier,
        @Nullable Double maxMultiplier) {
    /**
     * The steps run in order (scale, then max, then min), so min wins when it exceeds max.
     * Example: input 2 with dynamic 1.5, max 2.5 and min 1 gives 3, then 2.5.
     */
    public double calculateDynamicMultiplier(double distanceMultiplier) {
        if (dynamicMultiplier != null) {
            distanceMultiplier *= dynamicMultiplier;
        }
        if (maxMultiplier != null && distanceMultiplier > maxMultiplier) {
            distanceMultiplier = maxMultiplier;
        }
        if (minMultiplier != null && distanceMultiplier < minMultiplier) {
            distanceMultiplier = minMultiplier;
        }
        return distanceMultiplier;
    }
}
