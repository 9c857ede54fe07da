package com.fenberix.changke.ui.im;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches a table of ChangKeProvider and tells the handler (message 1) when it changed.
 */
public class MessageObserver extends ContentObserver {

    private final Handler handler;

    public MessageObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(1);
    }
}
