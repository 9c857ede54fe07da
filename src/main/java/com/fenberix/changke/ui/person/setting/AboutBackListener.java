package com.fenberix.changke.ui.person.setting;

import android.view.View;

/**
 * The about screen's toolbar arrow: leaves as the back key does.
 */
class AboutBackListener implements View.OnClickListener {
    private final AboutActivity activity;

    AboutBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
