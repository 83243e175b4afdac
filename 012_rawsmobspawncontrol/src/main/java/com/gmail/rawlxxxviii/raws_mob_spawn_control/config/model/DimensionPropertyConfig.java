/*
 * Describes one value range over a distance range, with a flag for capping past the maximum
 * distance. The compact constructor bounds both distances and both values through Mth calls before
 * the fields are assigned.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model;

import net.minecraft.util.Mth;

public record DimensionPropertyConfig(double lowerValue, double upperValue, int lowerDistance, int upperDistance, boolean capAtMaxDistance) {

    public DimensionPropertyConfig {
        lowerDistance = Mth.m_14045_(lowerDistance, 0, 30000000);
        upperDistance = Mth.m_14045_(upperDistance, 0, 30000000);
        // Keeps upperDistance at or above lowerDistance: after bounding, lower 500 and upper 100
        // give 500 and 500.
        if (upperDistance <= lowerDistance) {
            upperDistance = lowerDistance;
        }
        lowerValue = Mth.m_14008_(lowerValue, 0.0, 1000.0);
        upperValue = Mth.m_14008_(upperValue, 0.0, 1000.0);
    }
}
