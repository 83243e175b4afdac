package com.gmail.rawlxxxviii.raws_torch_fix.util;

public class MathUtil
{
    // A non-positive duration disables destruction entirely.
    public static float getTickChance(int targetMinutes)
    {
        if (targetMinutes <= 0) return 0;

        // 1f keeps float division: 20 gives 0.05; 1 gives 1, so every roll destroys.
        return 1f / (targetMinutes);
    }
}
