package com.alvanix.hrms.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Amount formatting.
 */
public class Util {

    /**
     * An amount as a plain number with thousands separators and no currency sign, e.g. 125000
     * gives "125,000".
     */
    public static String getFormattedAmountNormal(int amount) {
        return NumberFormat.getIntegerInstance(Locale.US).format(amount);
    }
}
