package com.fenberix.changke.ui.person.information;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the keyboard on the nickname field.
 */
class FocusTimerTask extends TimerTask {
    private final EditNicknameActivity activity;

    FocusTimerTask(EditNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager =
                (InputMethodManager) activity.etNickname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.etNickname, 0);
    }
}
