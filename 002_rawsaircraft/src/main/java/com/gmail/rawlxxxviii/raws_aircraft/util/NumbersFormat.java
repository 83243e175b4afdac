package com.gmail.rawlxxxviii.raws_aircraft.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumbersFormat {
    /**
     * Rounds half up to the given number of decimals and always shows that many, e.g. 1199.96 with
     * 1 place gives "1200.0" and 3 with 2 places gives "3.00". A dot is the separator whatever the
     * locale.
     */
    public static String round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toPlainString();
    }
}
