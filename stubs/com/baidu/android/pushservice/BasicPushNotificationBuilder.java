/* Stand-in for the Baidu push SDK: how its notifications look (status bar icon, Notification flags and defaults). */
package com.baidu.android.pushservice;

public class BasicPushNotificationBuilder {
    int mStatusbarIcon;
    int mNotificationFlags;
    int mNotificationDefaults;

    public void setStatusbarIcon(int icon) {
        mStatusbarIcon = icon;
    }

    public void setNotificationFlags(int flags) {
        mNotificationFlags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        mNotificationDefaults = defaults;
    }
}
