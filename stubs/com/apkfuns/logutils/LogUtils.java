/* Stand-in for the LogUtils library (com.apkfuns.logutils): d/e messages written through android.util.Log, shaped by getLogConfig(). */
package com.apkfuns.logutils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogUtils {
    private static final int DEBUG = 2, ERROR = 5;
    private static final LogConfig config = new LogConfig();
    private static final Pattern FORMAT = Pattern.compile("%d\\{([^}]*)\\}|%t|%c\\{(-?\\d+)\\}|%c");

    public static LogConfig getLogConfig() {
        return config;
    }

    /** msg is a format when args are given (String.format). */
    public static void d(String msg, Object... args) {
        print(DEBUG, args.length == 0 ? msg : String.format(msg, args));
    }

    public static void d(Object object) {
        print(DEBUG, String.valueOf(object));
    }

    public static void e(String msg, Object... args) {
        print(ERROR, args.length == 0 ? msg : String.format(msg, args));
    }

    public static void e(Object object) {
        print(ERROR, String.valueOf(object));
    }

    private static void print(int level, String msg) {
        if (!config.allowLog || level < config.level) {
            return;
        }
        if (config.formatTag != null) {
            msg = formatTag() + " " + msg;
        }
        if (config.showBorders) {
            msg = "╔════════════════\n║ " + msg.replace("\n", "\n║ ") + "\n╚════════════════";
        }
        Log.println(level == ERROR ? Log.ERROR : Log.DEBUG, config.tagPrefix, msg);
    }

    private static String formatTag() {
        StackTraceElement caller = null;
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().equals(LogUtils.class.getName())) {
                caller = element;
                break;
            }
        }
        Matcher m = FORMAT.matcher(config.formatTag);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value;
            if (m.group(1) != null) {
                value = new SimpleDateFormat(m.group(1)).format(new Date());
            } else if (m.group().equals("%t")) {
                value = Thread.currentThread().getName();
            } else {
                String[] parts = caller == null ? new String[]{""} : caller.getClassName().split("\\.");
                int n = m.group(2) == null ? parts.length : Math.min(Math.abs(Integer.parseInt(m.group(2))), parts.length);
                StringBuilder name = new StringBuilder();
                for (int i = parts.length - n; i < parts.length; i++) {
                    name.append(name.length() == 0 ? "" : ".").append(parts[i]);
                }
                value = name.toString();
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
