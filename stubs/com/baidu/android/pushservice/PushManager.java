/* Stand-in for the Baidu push SDK's PushManager. No Baidu push server here: startWork binds at once and broadcasts
 * the bind answer (error 0, with app id, user id and channel id made from the API key and the app's package, and a
 * request id from a counter) to the app's PushMessageReceiver, which the manifest registers for ACTION_RECEIVE.
 * No message ever arrives from a server; the host may broadcast ACTION_MESSAGE / ACTION_RECEIVER_NOTIFICATION_CLICK. */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static int sRequests;
    static BasicPushNotificationBuilder sNotificationBuilder;

    public static void startWork(Context context, int loginType, String apiKey) {
        String pkg = context.getPackageName();
        int n;
        synchronized (PushManager.class) {
            n = ++sRequests;
        }
        Intent bind = new Intent(PushConstants.ACTION_RECEIVE).setPackage(pkg)
                .putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND)
                .putExtra(PushConstants.EXTRA_ERROR_CODE, 0)
                .putExtra(PushConstants.EXTRA_APP_ID, Long.toString(id(apiKey) % 100000000L))
                .putExtra(PushConstants.EXTRA_USER_ID, Long.toString(id(apiKey + "/" + pkg + "/user")))
                .putExtra(PushConstants.EXTRA_CHANNEL_ID, Long.toString(id(apiKey + "/" + pkg + "/channel")))
                .putExtra(PushConstants.EXTRA_REQUEST_ID, Integer.toString(n));
        if (PushSettings.sDebug) {
            Log.d("BaiduPush", "startWork: bind " + bind.getExtras());
        }
        context.sendBroadcast(bind);
    }

    public static void setDefaultNotificationBuilder(Context context, BasicPushNotificationBuilder builder) {
        sNotificationBuilder = builder;
    }

    private static long id(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes()).getMostSignificantBits() & Long.MAX_VALUE;
    }
}
