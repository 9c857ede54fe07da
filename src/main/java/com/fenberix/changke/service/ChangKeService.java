/*
 * A started service whose only work is logging its creation. A static flag follows its lifecycle:
 * onCreate sets it and onDestroy clears it, so start() sends no intent while an instance exists.
 */
package com.fenberix.changke.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class ChangKeService extends Service {
    public static final String TAG = ChangKeService.class.getSimpleName();

    private static boolean isRunning = false;

    public static void start(Context context) {
        if (!isRunning)
            context.startService(new Intent(context, ChangKeService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "service create");
        isRunning = true;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it runs only through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

}
