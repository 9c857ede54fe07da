package com.fenberix.changke.ui.main;

import java.util.TimerTask;

/**
 * The main screen's keep-alive: each run refreshes the session token.
 */
class KeepAliveTask extends TimerTask {
    private final MainActivity activity;

    KeepAliveTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshToken();
    }
}
