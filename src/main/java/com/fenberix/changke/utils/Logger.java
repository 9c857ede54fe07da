/*
 * Every method has an empty body, so Logger calls discard their messages.
 */
package com.fenberix.changke.utils;

/**
 * log工具类（不输出日志）
 */
public class Logger {
    public static void logDebug(String tag, Object msg) {
    }

    public static void logInfo(String tag,Object msg){
    }

    public static void logError(String tag, Object msg) {
    }
}
