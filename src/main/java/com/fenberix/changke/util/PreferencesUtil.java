package com.fenberix.changke.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Message notification switches (push messages, stranger conversations, follow notices); all on
 * until turned off.
 */
public class PreferencesUtil {

    private static final String NAME = "notify_settings";
    private static final String KEY_PUSH_MESSAGE = "receive_push_message";
    private static final String KEY_STRANGER_CONVERSATION = "receive_stranger_conversation";
    private static final String KEY_FOCUS = "receive_focus";

    private final SharedPreferences prefs;

    public PreferencesUtil(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isReceivePushMessage() {
        return prefs.getBoolean(KEY_PUSH_MESSAGE, true);
    }

    public void setReceivePushMessage(boolean receive) {
        prefs.edit().putBoolean(KEY_PUSH_MESSAGE, receive).apply();
    }

    public boolean isReceiveStrangerConversation() {
        return prefs.getBoolean(KEY_STRANGER_CONVERSATION, true);
    }

    public void setReceiveStrangerConversation(boolean receive) {
        prefs.edit().putBoolean(KEY_STRANGER_CONVERSATION, receive).apply();
    }

    public boolean isReceiveFocus() {
        return prefs.getBoolean(KEY_FOCUS, true);
    }

    public void setReceiveFocus(boolean receive) {
        prefs.edit().putBoolean(KEY_FOCUS, receive).apply();
    }
}
