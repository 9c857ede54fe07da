package com.fenberix.changke.thrid;

/**
 * Outcome of a share, posted on EventBus by the share managers: 0 success, 1 cancel, 2 failure.
 */
public class ShareCallbackEvent {
    private final int code;

    public ShareCallbackEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
