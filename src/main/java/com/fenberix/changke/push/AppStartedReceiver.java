package com.fenberix.changke.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.fenberix.changke.push.model.PushEvent;

/**
 * On "com.fenberix.changke.app.STARTED" opens the push targets that PushDispatchService queued
 * while the app was not running, oldest first.
 */
class AppStartedReceiver extends BroadcastReceiver {

    private final PushDispatchService service;

    AppStartedReceiver(PushDispatchService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushEvent event;
        while ((event = service.pendingEvents.poll()) != null) {
            Intent target = new Intent(context, event.getCls());
            target.setPackage(context.getPackageName());
            target.setAction(event.getAction());
            target.putExtras(event.getParams());
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(target);
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
