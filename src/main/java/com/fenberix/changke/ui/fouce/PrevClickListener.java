package com.fenberix.changke.ui.fouce;

import android.view.View;

/**
 * The controller's previous button: plays the MV before this one (up/down type 1).
 */
class PrevClickListener implements View.OnClickListener {
    private final MVPlayerActivity activity;

    PrevClickListener(MVPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mvInfo != null) {
            activity.loadUpDownMvs(activity.mvInfo.getMvId(), 1);
        }
    }
}
