package com.fenberix.changke.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration text for lists, players and messages.
 */
public class DateUtils {

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Epoch milliseconds in the given pattern; the pattern is checked by parsing the result. */
    public static String formatTimestamp(long millis, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        String text = format.format(new Date(millis));
        format.parse(text);
        return text;
    }

    /** Epoch seconds as "刚刚", "N分钟前", "N小时前", "N天前", else "yyyy-MM-dd". */
    public static String formatTimeAgo(long seconds) {
        return formatAgo(seconds * 1000L);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /** A "yyyy-MM-dd HH:mm:ss" text as a relative time (see formatTimeAgo); unparsable text is returned as is. */
    public static String formatDisplay(String time) {
        try {
            return formatAgo(new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).parse(time).getTime());
        } catch (ParseException e) {
            return time;
        }
    }

    public static String formatDisplayTime(String time) {
        return formatDisplay(time);
    }

    private static String formatAgo(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (diff < 30 * 24 * 60 * 60 * 1000L) {
            return diff / (24 * 60 * 60 * 1000L) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
