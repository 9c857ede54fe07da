package com.fenberix.changke.ui.im.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * A change reported by the fragment's MessageObserver redraws the notice header.
 */
class MessageHandlerCallback implements Handler.Callback {

    private final MessageFragment fragment;

    MessageHandlerCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (fragment.getView() != null) {
            fragment.refreshHeader();
        }
        return true;
    }
}
