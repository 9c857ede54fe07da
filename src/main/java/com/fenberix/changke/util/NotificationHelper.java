package com.fenberix.changke.util;

import android.content.Context;
import android.content.Intent;

public class NotificationHelper {

    /** Starts the package's launcher activity (brings the app to the front). */
    public static void launchPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }
}
