package com.fenberix.changke.ui.fouce;

import android.view.View;

/**
 * The player's toolbar arrow: leaves as the back key does.
 */
class ToolbarBackListener implements View.OnClickListener {
    private final MVPlayerActivity activity;

    ToolbarBackListener(MVPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
