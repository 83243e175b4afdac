package com.gmail.rawlxxxviii.raws_dynamic_difficulty.util;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionPropertyConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Maps a horizontal distance from a dimension's configured origin to per-property values by linear
 * interpolation between two distance/value points.
 */
public class DistanceDifficultyCalculator {

    /**
     * Utility method to get the distance of a BlockPos to the config center
     *
     * @param pos            The BlockPos that needs to be checked, can be retrieved from {@link net.minecraft.world.entity.Entity#blockPosition()}
     * @param dimensionConfig {@link DimensionConfig} instance for the current dimension
     * @return Distance from pos to config center
     */
    public static double getDistanceToCenter(BlockPos pos, DimensionConfig dimensionConfig) {
        // Only the two coordinates paired with originX and originZ enter the distance, so height
        // has no effect.
        double dx = pos.m_123341_() - dimensionConfig.originX();
        double dz = pos.m_123343_() - dimensionConfig.originZ();
        return Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * Example: lowerDistance 100, upperDistance 500, lowerValue 1.0, upperValue 3.0 gives 1.0 at
     * 50, 2.0 at 300, and at 700 either 3.0 when capped or 4.0 when not.
     */
    private static double calculateMultiplier(double distance, DimensionPropertyConfig dimensionPropertyConfig) {
        final int lowerDist = dimensionPropertyConfig.lowerDistance();
        final int upperDist = dimensionPropertyConfig.upperDistance();
        final double lowerVal = dimensionPropertyConfig.lowerValue();
        final double upperVal = dimensionPropertyConfig.upperValue();

        if (distance <= lowerDist) {
            return lowerVal;
        }

        // With upperDistance not above lowerDistance the width would be zero or negative. Any
        // distance past lowerDistance then yields upperValue, a step instead of a slope. This runs
        // after the lower-bound check, so distances at or below lowerDistance still get
        // lowerValue.
        if (upperDist <= lowerDist) {
            return upperVal;
        }

        if (distance >= upperDist) {
            if (dimensionPropertyConfig.capAtMaxDistance()) {
                return upperVal;
            }

            // Same line as the in-range case with a factor above 1, so the value keeps rising or
            // falling past upperDistance without limit.
            double overshootFactor = (distance - lowerDist) / (double) (upperDist - lowerDist);
            return lowerVal + overshootFactor * (upperVal - lowerVal);
        }

        double factor = (distance - lowerDist) / (double) (upperDist - lowerDist);
        return lowerVal + factor * (upperVal - lowerVal);
    }

    /**
     * Calculates the multiplier for {@link net.minecraft.world.entity.ai.attributes.Attributes#MAX_HEALTH}, a scaling factor in relation to the base max health of the entity
     *
     * @param entity         {@link LivingEntity} instance
     * @param dimensionConfig {@link DimensionConfig} instance
     * @return Multiplier
     */
    public static double calculateMaxHpMultiplier(LivingEntity entity, DimensionConfig dimensionConfig) {
        double distance = getDistanceToCenter(entity.m_20183_(), dimensionConfig);
        return calculateMultiplier(distance, dimensionConfig.healthProperties());
    }

    /**
     * Calculates the multiplier for the damage an entity can deal
     *
     * @param entity         {@link LivingEntity} instance
     * @param dimensionConfig {@link DimensionConfig} instance
     * @return Multiplier
     */
    public static double calculateDamageMultiplier(LivingEntity entity, DimensionConfig dimensionConfig) {
        double distance = getDistanceToCenter(entity.m_20183_(), dimensionConfig);
        return calculateMultiplier(distance, dimensionConfig.damageProperties());
    }

    /**
     * Calculates the multiplier for an entity's {@link net.minecraft.world.entity.ai.attributes.Attributes#MOVEMENT_SPEED}, a scaling factor in relation to the base speed of the entity
     *
     * @param entity         {@link LivingEntity} instance
     * @param dimensionConfig {@link DimensionConfig} instance
     * @return Multiplier
     */
    public static double calculateSpeedMultiplier(LivingEntity entity, DimensionConfig dimensionConfig) {
        double distance = getDistanceToCenter(entity.m_20183_(), dimensionConfig);
        return calculateMultiplier(distance, dimensionConfig.speedProperties());
    }

    /**
     * Calculates the multiplier for the loot that can be gained from killing an entity, based on the player's position
     *
     * @param player          {@link Player} instance
     * @param dimensionConfig {@link DimensionConfig} instance
     * @return Multiplier
     */
    public static double calculateLootMultiplier(Player player, DimensionConfig dimensionConfig) {
        // Loot scales with the player's position, not that of the killed entity.
        double distance = getDistanceToCenter(player.m_20183_(), dimensionConfig);
        return calculateMultiplier(distance, dimensionConfig.lootProperties());
    }

    /**
     * Calculates the multiplier for the experience that can be gained from killing an entity, a scaling factor in relation to the base experience of the entity
     *
     * @param entity          {@link LivingEntity} instance
     * @param dimensionConfig {@link DimensionConfig} instance
     * @return Multiplier
     */
    public static double calculateExperienceMultiplier(LivingEntity entity, DimensionConfig dimensionConfig) {
        double distance = getDistanceToCenter(entity.m_20183_(), dimensionConfig);
        return calculateMultiplier(distance, dimensionConfig.experienceProperties());
    }

    /**
     * Calculates the mob cap for a distance to center
     *
     * @param pos            {@link BlockPos} position to check mob cap for
     * @param dimensionConfig {@link DimensionConfig} instance
     * @return Mob cap value
     */
    public static int calculateMobCapValue(BlockPos pos, DimensionConfig dimensionConfig) {
        double distance = getDistanceToCenter(pos, dimensionConfig);
        double exactMobCap = calculateMultiplier(distance, dimensionConfig.dynamicMonsterCapProperties());
        // Math.round rounds halves upward, e.g. 2.5 becomes 3 and -2.5 becomes -2. The long result
        // is then narrowed to int.
        return (int) (Math.round(exactMobCap));
    }

    /**
     * Calculates the danger score
     * This score is based on the entity's distance to the center of the {@link DimensionConfig}
     *
     * @param entity          {@link LivingEntity} instance
     * @param dimensionConfig {@link DimensionConfig} instance
     * @return Danger score
     */
    public static double calculateDangerScore(LivingEntity entity, DimensionConfig dimensionConfig) {
        double distance = getDistanceToCenter(entity.m_20183_(), dimensionConfig);
        return calculateMultiplier(distance, dimensionConfig.dangerScoreProperties());
    }

    /**
     * Calculates the multiplier for the loot rolls of a chest, based on the chest's position
     *
     * @param pos             {@link BlockPos} position of the chest
     * @param dimensionConfig {@link DimensionConfig} instance
     * @return Multiplier
     */
    public static double calculateChestLootMultiplier(BlockPos pos, DimensionConfig dimensionConfig) {
        double distance = getDistanceToCenter(pos, dimensionConfig);
        return calculateMultiplier(distance, dimensionConfig.chestLootProperties());
    }

    /**
     * Calculates the multiplier for the radius of an explosion, based on the position of the mob causing it
     *
     * @param pos             {@link BlockPos} position of the explosion's source
     * @param dimensionConfig {@link DimensionConfig} instance
     * @return Multiplier
     */
    public static double calculateExplosionMultiplier(BlockPos pos, DimensionConfig dimensionConfig) {
        double distance = getDistanceToCenter(pos, dimensionConfig);
        return calculateMultiplier(distance, dimensionConfig.explosionProperties());
    }
}
