/*
 * Converts the heartbeat timeout broadcast into an EventBus CheckReqTimeoutEvent, so
 * AccessPresenter can scan pending request timeouts on a background thread instead of in the
 * receiver.
 */
package com.fenberix.changke.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenberix.changke.net.event.CheckReqTimeoutEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 心跳超时检测广播接收器
 */
public class CKReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Only the action that CkService registers for and stops polling with is handled.
        if (intent.getAction().equals("yaya.check.timeout.heartbeat"))
        {
            EventBus.getDefault().post(new CheckReqTimeoutEvent());
        }
    }
}
