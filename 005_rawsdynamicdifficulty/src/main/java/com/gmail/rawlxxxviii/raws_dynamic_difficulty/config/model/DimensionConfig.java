/*
 * Holds one dimension's difficulty settings: an on/off flag, a center point, a monster cap and one
 * DimensionPropertyConfig per scaled property. The compact constructor rebuilds only the speed and
 * health configs so that both of their values are at least 0.001 and the upper value is never
 * below the lower one; all other properties pass through as given.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model;

public record DimensionConfig(
        String key,
        boolean isEnabled,
        int originX, int originZ,
        int monsterCap, // -1 if dynamic
        DimensionPropertyConfig healthProperties,
        DimensionPropertyConfig speedProperties,
        DimensionPropertyConfig damageProperties,
        DimensionPropertyConfig lootProperties,
        DimensionPropertyConfig experienceProperties,
        DimensionPropertyConfig dynamicMonsterCapProperties,
        DimensionPropertyConfig dangerScoreProperties,
        DimensionPropertyConfig chestLootProperties,
        DimensionPropertyConfig explosionProperties) {
    public DimensionConfig {
        // Example: lower 0 and upper -2 become 0.001 and 0.001, while lower 2 and upper 1 become 2
        // and 2, since upper is raised to the validated lower; the rebuilt record runs
        // DimensionPropertyConfig's own constructor again.
        double validatedSpeedLowerValue = Math.max(0.001, speedProperties.lowerValue());
        speedProperties = new DimensionPropertyConfig(
                validatedSpeedLowerValue,
                Math.max(validatedSpeedLowerValue, Math.max(0.001, speedProperties.upperValue())),
                speedProperties.lowerDistance(),
                speedProperties.upperDistance(),
                speedProperties.capAtMaxDistance());

        double validatedHealthLowerValue = Math.max(0.001, healthProperties.lowerValue());
        healthProperties = new DimensionPropertyConfig(
                validatedHealthLowerValue,
                Math.max(validatedHealthLowerValue, Math.max(0.001, healthProperties.upperValue())),
                healthProperties.lowerDistance(),
                healthProperties.upperDistance(),
                healthProperties.capAtMaxDistance());

    }

    /**
     * Only the exact value -1 selects the dynamic cap; any other number, negative or not, is
     * treated as a fixed cap.
     */
    public boolean useDynamicMonsterCap() {
        return monsterCap == -1;
    }

}
