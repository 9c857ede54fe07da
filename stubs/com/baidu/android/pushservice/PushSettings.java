/* Stand-in for the Baidu push SDK: its debug switch; with it on, the stand-in logs what it does. */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {
    static boolean sDebug;

    public static void enableDebugMode(Context context, boolean debug) {
        sDebug = debug;
    }
}
