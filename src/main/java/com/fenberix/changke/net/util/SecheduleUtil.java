/*
 * Schedules broadcasts and services through AlarmManager: a one-shot broadcast, repeating
 * broadcasts or services, and cancellation of those repeats. Every method builds an Intent aimed
 * at cls with the given action, wrapped in a PendingIntent with request code 0. A stop call
 * therefore cancels the alarm of the start call that used the same cls, action and kind, broadcast
 * or service.
 */
package com.fenberix.changke.net.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 设置定时任务工具类
 */
@SuppressWarnings("all")
public class SecheduleUtil {
	
	private static String TAG = "SecheduleUtil";

    /**
     * 执行一次的任务，广播
     * 
     * @param context
     * @param cls
     * @param action
     * @param delayMilliseconds
     */
    public static void secheduleBroadcast(Context context, Class<?> cls, String action, long delayMilliseconds) {
    	Log.d(TAG, "secheduleBroadcast action:" + action);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent schdeuleIntent = new Intent(context, cls);
        schdeuleIntent.setAction(action);
        // AlarmManager replaces any alarm already set with a matching PendingIntent, so calling
        // this again for the same cls and action reschedules it rather than adding a second alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, schdeuleIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // RTC_WAKEUP uses wall-clock time and wakes the device; a delay of 15000 fires about 15
        // seconds from now.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMilliseconds, pi);
    }
    
    /**
     * 开始定时轮询，广播
     * 
     * @param context
     * @param cls
     * @param action
     * @param delayMilliseconds
     */
    public static void startPollingBroadcast(Context context, Class<?> cls, String action,
            long delayMilliseconds) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, cls);
        i.setAction(action);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        // The first delivery is due immediately, then every delayMilliseconds; RTC does not wake a
        // sleeping device, unlike the service variant below.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), delayMilliseconds, pi);
    }

    /**
     * 开始定时轮询，服务
     * 
     * @param context
     * @param cls
     * @param action
     * @param delayMilliseconds
     */
    public static void startPollingService(Context context, Class<?> cls, String action,
            long delayMilliseconds) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, cls);
        i.setAction(action);
        PendingIntent pi = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                delayMilliseconds, pi);
    }

    /**
     * 停止轮询,广播
     * 
     * @param context
     * @param cls
     * @param action
     */
    public static void stopPollingBroadcast(Context context, Class<?> cls, String action) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, cls);
        i.setAction(action);
        // Must be built with getBroadcast to match startPollingBroadcast; the cancel matches on
        // component and action, not on the flag.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(pi);
    }

    /**
     * 停止轮询,服务
     * 
     * @param context
     * @param cls
     * @param action
     */
    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, cls);
        i.setAction(action);
        // Built with getService so it matches the PendingIntent made by startPollingService.
        PendingIntent pi = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pi);
    }
}
