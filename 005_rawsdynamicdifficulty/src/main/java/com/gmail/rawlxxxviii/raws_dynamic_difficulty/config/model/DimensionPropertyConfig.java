/*
 * Holds one property's value range and distance range: the compact constructor passes both
 * distances through Mth.m_14045_ with bounds 0 and 30000000, raises upperDistance to lowerDistance
 * when it is not greater, and passes both values through Mth.m_14008_ with bounds 0.0 and 1000.0.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model;

import net.minecraft.util.Mth;

public record DimensionPropertyConfig(
        double lowerValue,
        double upperValue,
        int lowerDistance,
        int upperDistance,
        boolean capAtMaxDistance) {
    public DimensionPropertyConfig {
        lowerDistance = Mth.m_14045_(lowerDistance, 0, 30000000);
        upperDistance = Mth.m_14045_(upperDistance, 0, 30000000);
        if (upperDistance <= lowerDistance) {
            upperDistance = lowerDistance;
        }

        lowerValue = Mth.m_14008_(lowerValue, 0.0, 1000.0);
        upperValue = Mth.m_14008_(upperValue, 0.0, 1000.0);
    }
}
