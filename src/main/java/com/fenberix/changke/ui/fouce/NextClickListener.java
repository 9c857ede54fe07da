package com.fenberix.changke.ui.fouce;

import android.view.View;

/**
 * The controller's next button: plays the MV after this one (up/down type 2, as at the end of
 * playback).
 */
class NextClickListener implements View.OnClickListener {
    private final MVPlayerActivity activity;

    NextClickListener(MVPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mvInfo != null) {
            activity.loadUpDownMvs(activity.mvInfo.getMvId(), 2);
        }
    }
}
