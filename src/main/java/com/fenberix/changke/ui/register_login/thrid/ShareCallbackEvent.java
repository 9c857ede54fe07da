package com.fenberix.changke.ui.register_login.thrid;

/**
 * Outcome of a share, posted on EventBus: code 0 success, 1 cancel, 2 failure, and the message
 * to show.
 */
public class ShareCallbackEvent {
    private final int code;
    private final String msg;

    public ShareCallbackEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
