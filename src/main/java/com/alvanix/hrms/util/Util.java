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

    /**
     * The same for an amount as stored; one that is not whole-number text within int range, such
     * as "1500.5", empty or null, is shown as given.
     */
    public static String getFormattedAmountNormal(String amount) {
        try {
            return getFormattedAmountNormal(Integer.parseInt(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
