package com.fenberix.changke.ui.person.setting;

import android.view.View;

/**
 * The notification settings' toolbar arrow: leaves as the back key does.
 */
class NotifyBackListener implements View.OnClickListener {
    private final NotityMessageActivity activity;

    NotifyBackListener(NotityMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
