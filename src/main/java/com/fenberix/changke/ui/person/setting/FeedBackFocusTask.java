package com.fenberix.changke.ui.person.setting;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the keyboard on the feedback text.
 */
class FeedBackFocusTask extends TimerTask {
    private final FeedBackActivity activity;

    FeedBackFocusTask(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager =
                (InputMethodManager) activity.etFeedBack.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.etFeedBack, 0);
    }
}
