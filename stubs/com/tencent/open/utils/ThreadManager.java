/* Stand-in for the Tencent (QQ) open SDK: its thread helper; the main handler runs work on the UI thread. */
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
