package com.fenberix.changke.push.model;

import android.os.Bundle;

/**
 * A push target waiting for the app to start: the screen to open, its extras and the intent action.
 */
public class PushEvent {

    private Class cls;
    private Bundle params;
    private String action;

    public PushEvent(Class cls, Bundle params, String action) {
        this.cls = cls;
        this.params = params;
        this.action = action;
    }

    public Class getCls() {
        return cls;
    }

    public Bundle getParams() {
        return params;
    }

    public String getAction() {
        return action;
    }
}
