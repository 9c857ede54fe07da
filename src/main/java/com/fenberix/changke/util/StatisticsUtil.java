package com.fenberix.changke.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts user actions as Umeng analytics events.
 */
public class StatisticsUtil {

    public static final String SEND_GIFT_EVENT = "send_gift";
    public static final String EVENT_SHARE_PUBLISH = "share_publish";
    public static final String EVENT_COUNT_DOWN = "live_count_down";
    public static final String EVENT_EXCHANGE = "exchange";
    public static final String EVENT_MV_REPLY = "mv_reply";
    public static final String EVENT_PAY = "pay";
    public static final String EVENT_REGISTER_SUCCESS = "register_success";
    public static final String EVENT_START_LIVE = "start_live";
    public static final String EVENT_CONFIRM_RANGE = "confirm_range";

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void recordEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void report(Context context, String eventId) {
        onEvent(context, eventId);
    }
}
