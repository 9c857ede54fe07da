package com.fenberix.changke.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    private static final String DEFAULT_TAG = "CK";

    public static void logDebug(String tag, String message) {
        Log.d(TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, String.valueOf(message));
    }
}
