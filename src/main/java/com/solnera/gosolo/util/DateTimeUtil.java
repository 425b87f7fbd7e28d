package com.solnera.gosolo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date conversions with SimpleDateFormat patterns in the device's locale and time zone.
 */
public class DateTimeUtil {

    /**
     * Parses value with pattern, e.g. "yyyy-MM-dd'T'kk:mm"; text after the pattern, such as
     * seconds, is ignored. Returns null for a null or unparseable value.
     */
    public static Date getFormattedDateFromString(String value, String pattern) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Formats date with pattern, e.g. "dd, MMM yyyy" or "hh : mm a". A null date gives "".
     */
    public static String getFormattedDateFromDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
