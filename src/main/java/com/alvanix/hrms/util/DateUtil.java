package com.alvanix.hrms.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text conversions.
 */
public class DateUtil {

    /**
     * Rewrites a date from one SimpleDateFormat pattern to another, e.g. "2024-03-05" from
     * "yyyy-MM-dd" to "dd-MM-yyyy" gives "05-03-2024". Returns null when the text does not parse.
     */
    public static String formatDate(String date, String inputFormat, String outputFormat) {
        try {
            Date parsed = new SimpleDateFormat(inputFormat).parse(date);
            return new SimpleDateFormat(outputFormat).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
