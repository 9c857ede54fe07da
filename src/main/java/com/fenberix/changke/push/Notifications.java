/*
 * Turns a PushEvent2 into a system notification. show uses the content as both ticker and body,
 * the title or else the app_splash_name string, an optional large icon, default sound, vibration
 * and lights, and auto-cancel on tap. Tapping sends a service intent with action
 * com.fenberix.changke.PUSH_SERVICE that carries the push id as extra_push_id.
 */
package com.fenberix.changke.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fenberix.changke.R;
import com.fenberix.changke.push.event.PushEvent2;
import com.fenberix.changke.utils.DeviceUtil;

public class Notifications {

    private Context context;

    private NotificationManagerCompat notificationManager;

    public Notifications(Context context) {
        this.context = context;
        notificationManager = NotificationManagerCompat.from(context);
    }

    public void show(PushEvent2 pushEvent) {

        NotificationCompat.Builder notificationBuidler = new NotificationCompat.Builder(context);

        // 设置小图标
        if (DeviceUtil.isSpecialDevice()) {
            notificationBuidler.setSmallIcon(R.mipmap.ic_launcher);
        } else {
            notificationBuidler.setSmallIcon(R.mipmap.ic_launcher);
        }

        // 设置提示语
        notificationBuidler.setTicker(pushEvent.getContent());
        // 设置消息内容
        notificationBuidler.setContentText(pushEvent.getContent());
        // 设置标题,如果未设置标题，则显示应用的名字
        if (!TextUtils.isEmpty(pushEvent.getTitle())) {
            notificationBuidler.setContentTitle(pushEvent.getTitle());
        } else {
            notificationBuidler.setContentTitle(context.getString(R.string.app_splash_name));
        }

        // 设置大图标
        if (pushEvent.getContentIcon() != null) {
            notificationBuidler.setLargeIcon(pushEvent.getContentIcon());
        }

        // 设置声音，振动，多媒体提示
        notificationBuidler.setDefaults(Notification.DEFAULT_ALL);
        // 当点击了消息面板后消息自动删除
        notificationBuidler.setAutoCancel(true);

        Intent intent = new Intent("com.fenberix.changke.PUSH_SERVICE");
        // Limits the implicit intent to this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_push_id",pushEvent.getId());

        // The push id serves as both the request code and, below, the notification id, so a second
        // event with the same id replaces the shown notification and, through FLAG_UPDATE_CURRENT,
        // its intent extras. intValue keeps the low 32 bits, so id 4294967297 maps to 1, and a
        // null id throws NullPointerException.
        PendingIntent pendingIntent = PendingIntent.getService(context, pushEvent.getId().intValue(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuidler.setContentIntent(pendingIntent);

        // 设置通知面板显示通知消息的时间,单位是毫秒
        notificationBuidler.setShowWhen(true).setWhen(System.currentTimeMillis());

        android.app.Notification notification = notificationBuidler.build();

        notificationManager.notify(pushEvent.getId().intValue(), notification);

    }
}
