package com.fenberix.changke.utils;

import java.util.Locale;

public class NumberFormatUtils {

    /** Counts for display: 9999 → "9999", 12345 → "1.2万", 123456789 → "1.2亿"; null → "0". */
    public static String formatCount(Integer count) {
        if (count == null) {
            return "0";
        }
        return formatCount(count.longValue());
    }

    public static String formatCount(long count) {
        if (count < 10000L) {
            return String.valueOf(count);
        } else if (count < 100000000L) {
            return trim(String.format(Locale.US, "%.1f", count / 10000.0)) + "万";
        }
        return trim(String.format(Locale.US, "%.1f", count / 100000000.0)) + "亿";
    }

    private static String trim(String number) {
        return number.endsWith(".0") ? number.substring(0, number.length() - 2) : number;
    }
}
