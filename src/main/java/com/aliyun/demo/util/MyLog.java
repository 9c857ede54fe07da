package com.aliyun.demo.util;

import android.util.Log;

/**
 * 日志输出
 */
public class MyLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
