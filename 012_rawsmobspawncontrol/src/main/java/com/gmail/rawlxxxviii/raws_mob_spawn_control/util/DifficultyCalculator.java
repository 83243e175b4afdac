package com.gmail.rawlxxxviii.raws_mob_spawn_control.util;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Maps horizontal distance from a dimension's configured origin to stat multipliers. Every public
 * calculator shares one curve and differs only in which config values it reads.
 */
public class DifficultyCalculator {

    public static net.minecraft.server.level.ServerLevel activeServerLevel;

    /**
     * Core distance calculation used by various distance-dependant things
     * @param pos The blockpos which we are taking the distance to center from
     * @param dimensionConfig The dimension config providing the center origin
     * @return double representing distance from center
     */
    public static double getDistanceToCenter(BlockPos pos, DimensionConfig dimensionConfig) {
        // Only X and Z count, so height never changes the result. With origin (0, 0), a block at
        // (300, 64, 400) is 500 away.
        double dx = pos.m_123341_() - dimensionConfig.getOriginX();
        double dz = pos.m_123343_() - dimensionConfig.getOriginZ();
        return Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * Core Linear global difficulty curve calculation
     * @param distance The distance to center block
     * @param lowerDistConfigVal Determines at what point the mobs begin scaling in stats
     * @param upperDistConfigVal Determines at what point the mobs stop scaling and become uniform
     * @param lowerVal The baseline value at the point where distance is below the lowerDistanceConfigVal (regular mob stat)
     * @param upperVal The value reached at the upper distance
     * @return the resulting multiplier
     */
    private static double calculateMultiplier(double distance, double lowerDistConfigVal, double upperDistConfigVal, double lowerVal, double upperVal, boolean capAtMax, net.minecraft.server.level.ServerLevel level) {

        // Both distance thresholds are scaled by the dimension's factor. A lower distance of 1000
        // with a factor of 0.125 starts scaling at 125.
        double dimensionFactor = ServerConfig.getDimensionConfig(level.m_46472_().m_135782_()).getMultiplier();
        double lowerDist = lowerDistConfigVal * dimensionFactor;
        double upperDist = upperDistConfigVal * dimensionFactor;

        // Below the lower distance, the multiplier is constant.
        if (distance <= lowerDist) {
            // This includes the point exactly at lowerDist, so the origin and nearby positions
            // always get lowerVal.
            return lowerVal;
        }

        // Protect against division by zero if lowerDist >= upperDist.
        // Return the max multiplier, as we are already beyond the "upper" point.
        if (upperDist <= lowerDist) {
            // This is reached only past lowerDist. An empty or inverted range therefore acts as a
            // step from lowerVal straight to upperVal. A dimension factor of 0 does the same for
            // every position off the origin.
            return upperVal;
        }

        // If we are at or past the upper distance, the multiplier is either capped or based on overshoot.
        if (distance >= upperDist) {
            // True: Cap the multiplier at the maximum value.
            // False: Continue scaling based on the overshoot past the upper distance.
            if (capAtMax) {
                return upperVal;
            } else {
                // Scale the curve based on how far we are beyond the upper distance.
                // This maintains a continuous, uncapped linear growth.
                double overshootFactor = (distance - lowerDist) / (upperDist - lowerDist);
                return lowerVal + (overshootFactor * (upperVal - lowerVal));
            }
        }

        // The distance is between the lower and upper points, so scale linearly.
        double factor = (distance - lowerDist) / (upperDist - lowerDist);
        return lowerVal + (factor * (upperVal - lowerVal));
    }

    /**
     * Calculates the multiplier for max health.
     * @param entity The mob entity.
     * @param level The server level.
     * @return The max health multiplier.
     */
    public static double calculateMaxHpMultiplier(LivingEntity entity, net.minecraft.server.level.ServerLevel level) {
        // The mob's block position is measured against the origin of the dimension config for this
        // level.
        double distance = getDistanceToCenter(entity.m_20183_(), ServerConfig.getDimensionConfig(level));
        return calculateMultiplier(distance,
                ServerConfig.lowerMaxHpMultiplierDistance.get(),
                ServerConfig.getUpperMaxHpMultiplierDistance(),
                ServerConfig.lowerMaxHpMultiplierValue.get(),
                ServerConfig.upperMaxHpMultiplierValue.get(),
                ServerConfig.isMaxHpMultiplierCappedAtMaxValue.get(),
                level
        );
    }

    /**
     * Calculates the multiplier for attack damage.
     * @param entity The mob entity.
     * @param level The server level.
     * @return The attack damage multiplier.
     */
    public static double calculateDamageMultiplier(LivingEntity entity, ServerLevel level) {
        double distance = getDistanceToCenter(entity.m_20183_(), ServerConfig.getDimensionConfig(level));
        return calculateMultiplier(distance,
                ServerConfig.lowerAttackDamageMultiplierDistance.get(),
                ServerConfig.getUpperAttackDamageMultiplierDistance(),
                ServerConfig.lowerAttackDamageMultiplierValue.get(),
                ServerConfig.upperAttackDamageMultiplierValue.get(),
                ServerConfig.isAttackDamageMultiplierCappedAtMaxValue.get(),
                level
        );
    }

    /**
     * Calculates the multiplier for movement speed.
     * @param entity The mob entity.
     * @param level The server level.
     * @return The movement speed multiplier.
     */
    public static double calculateSpeedMultiplier(LivingEntity entity, net.minecraft.server.level.ServerLevel level) {
        double distance = getDistanceToCenter(entity.m_20183_(), ServerConfig.getDimensionConfig(level));
        return calculateMultiplier(distance,
                ServerConfig.lowerSpeedMultiplierDistance.get(),
                ServerConfig.getUpperSpeedMultiplierDistance(),
                ServerConfig.lowerSpeedMultiplierValue.get(),
                ServerConfig.upperSpeedMultiplierValue.get(),
                ServerConfig.isSpeedMultiplierCappedAtMaxValue.get(),
                level
        );
    }

    /**
     * Calculates the multiplier for loot from looting enchantments.
     * @param player The player dealing the killing blow.
     * @param level The server level.
     * @return The loot multiplier.
     */
    public static double calculateLootMultiplier(Player player, ServerLevel level) {
        // This uses the killing player's position, not the victim's, so the looting bonus follows
        // where the player stands.
        double distance = getDistanceToCenter(player.m_20183_(), ServerConfig.getDimensionConfig(level));
        return calculateMultiplier(distance,
                ServerConfig.lowerLootMultiplierDistance.get(),
                ServerConfig.getUpperLootMultiplierDistance(),
                ServerConfig.lowerLootMultiplierValue.get(),
                ServerConfig.upperLootMultiplierValue.get(),
                ServerConfig.isLootMultiplierCappedAtMaxValue.get(),
                level
        );
    }

    /**
     * Calculates the multiplier for dropped experience.
     * @param entity The mob entity.
     * @param level The server level.
     * @return The experience multiplier.
     */
    public static double calculateExperienceMultiplier(LivingEntity entity, ServerLevel level) {
        double distance = getDistanceToCenter(entity.m_20183_(), ServerConfig.getDimensionConfig(level));
        return calculateMultiplier(
                distance,
                ServerConfig.lowerExperienceDropMultiplierDistance.get(),
                ServerConfig.getUpperExperienceDropMultiplierDistance(),
                ServerConfig.lowerExperienceDropMultiplierValue.get(),
                ServerConfig.upperExperienceDropMultiplierValue.get(),
                ServerConfig.isExperienceDropMultiplierCappedAtMaxValue.get(),
                level
        );
    }
}
