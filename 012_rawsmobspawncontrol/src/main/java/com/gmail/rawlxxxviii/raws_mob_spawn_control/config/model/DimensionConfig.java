/*
 * Holds one dimension's spawn-scaling settings: an enabled flag, an origin point, a monster cap
 * and seven value ranges for health, speed, damage, loot, experience, dynamic monster cap and
 * danger score. The constructor stores most arguments as given, but it rebuilds the speed and
 * health ranges. In both of those ranges each bound is at least 0.001 and the upper bound is never
 * below the lower one. A monster cap of exactly -1 selects the dynamic cap.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model;

public record DimensionConfig(
        String key,
        boolean isEnabled,
        int originX,
        int originZ,
        int monsterCap,
        DimensionPropertyConfig healthProperties,
        DimensionPropertyConfig speedProperties,
        DimensionPropertyConfig damageProperties,
        DimensionPropertyConfig lootProperties,
        DimensionPropertyConfig experienceProperties,
        DimensionPropertyConfig dynamicMonsterCapProperties,
        DimensionPropertyConfig dangerScoreProperties) {

    public DimensionConfig(String key, boolean isEnabled, int originX, int originZ, int monsterCap,
                           DimensionPropertyConfig healthProperties, DimensionPropertyConfig speedProperties,
                           DimensionPropertyConfig damageProperties, DimensionPropertyConfig lootProperties,
                           DimensionPropertyConfig experienceProperties, DimensionPropertyConfig dynamicMonsterCapProperties,
                           DimensionPropertyConfig dangerScoreProperties) {
        this.key = key;
        this.isEnabled = isEnabled;
        this.originX = originX;
        this.originZ = originZ;
        this.monsterCap = monsterCap;

        // The lower speed bound is raised to at least 0.001, and the upper bound is then raised to
        // at least that lower bound. For example, lower 0 and upper -1 both become 0.001, and
        // lower 2 with upper 1 gives 2 and 2. The new DimensionPropertyConfig then applies its own
        // bounds. A null speedProperties throws a NullPointerException here.
        double validatedSpeedLowerValue = Math.max(0.001, speedProperties.lowerValue());
        this.speedProperties = new DimensionPropertyConfig(
                validatedSpeedLowerValue,
                Math.max(validatedSpeedLowerValue, Math.max(0.001, speedProperties.upperValue())),
                speedProperties.lowerDistance(),
                speedProperties.upperDistance(),
                speedProperties.capAtMaxDistance()
        );

        this.damageProperties = damageProperties;
        this.lootProperties = lootProperties;
        this.experienceProperties = experienceProperties;
        this.dynamicMonsterCapProperties = dynamicMonsterCapProperties;

        // Health gets the same treatment as speed: lower 0.5 and upper 0.2 become 0.5 and 0.5. The
        // other ranges keep whatever their own constructor produced.
        double validatedHealthLowerValue = Math.max(0.001, healthProperties.lowerValue());
        this.healthProperties = new DimensionPropertyConfig(
                validatedHealthLowerValue,
                Math.max(validatedHealthLowerValue, Math.max(0.001, healthProperties.upperValue())),
                healthProperties.lowerDistance(),
                healthProperties.upperDistance(),
                healthProperties.capAtMaxDistance()
        );

        this.dangerScoreProperties = dangerScoreProperties;
    }

    /**
     * Only the value -1 turns the dynamic cap on; 0 or other negative caps are kept as fixed caps.
     */
    public boolean useDynamicMonsterCap() {
        return monsterCap == -1;
    }
}
