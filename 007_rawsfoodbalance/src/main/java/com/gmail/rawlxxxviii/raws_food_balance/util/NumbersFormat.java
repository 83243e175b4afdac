package com.gmail.rawlxxxviii.raws_food_balance.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumbersFormat {
    /**
     * Rounds half up to the given number of decimals and always shows that many, e.g. 73.46 with
     * 1 place gives "73.5" and 100 gives "100.0". A dot is the separator whatever the locale.
     */
    public static String round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toPlainString();
    }
}
