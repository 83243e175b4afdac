/*
 * Reads a player's bed block key, rates how familiar their sleep position is, and checks whether a
 * block position lies within a range of the player. Familiarity comes from the SleepPositionsState
 * capability and falls back to 1.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.util;

import com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions.SleepPositionsState;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class PositionUtilities {
    @Nullable
    public static ResourceLocation getBedResourceLocation(Player player) {
        return ForgeRegistries.BLOCKS.getKey(player.m_146900_().m_60734_());

    }

    public static float getBedPositionFamiliarity(Player player) {
        // The lambda cannot assign a local, so the AtomicReference holds the result. Its starting
        // value of 1 is returned when the capability is absent.
        AtomicReference<Float> percentage = new AtomicReference<>((float) 1);

        player.getCapability(SleepPositionsState.INSTANCE).ifPresent(sleepPositions -> {
            int amountToReachFullFamiliarity = Math.min(sleepPositions.getMinimumSleepTimesForMaxFamiliarity(), sleepPositions.getFamiliarSleepPositionsListSize());
            // A zero or negative threshold keeps full familiarity and avoids dividing by zero.
            if (amountToReachFullFamiliarity <= 0) return;

            // For example, a minimum of 5 with 3 stored positions gives a threshold of 3, and 2
            // positions in range give 2/3, about 0.67.
            percentage.set(Math.min(1f, (float) sleepPositions.getInRangeSleepPositions(player).size() / amountToReachFullFamiliarity));
        });

        return percentage.get();
    }

    public static boolean inRange(BlockPos blockPosA, Player player, double range) {
        return blockPosA.m_203195_(player.m_20182_(), range);
    }
}
