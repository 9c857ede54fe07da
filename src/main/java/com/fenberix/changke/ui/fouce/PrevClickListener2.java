package com.fenberix.changke.ui.fouce;

import android.view.View;

/**
 * MVPlayerActivity0713's previous button: plays the MV before this one (up/down type 1).
 */
class PrevClickListener2 implements View.OnClickListener {
    private final MVPlayerActivity0713 activity;

    PrevClickListener2(MVPlayerActivity0713 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mvInfo != null) {
            activity.loadUpAndDownMVs(activity.mvInfo.getMvId(), 1);
        }
    }
}
