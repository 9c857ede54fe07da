package com.fenberix.changke.ui.fouce;

import android.view.View;

/**
 * MVPlayerActivity0713's next button: plays the MV after this one (up/down type 2).
 */
class NextClickListener2 implements View.OnClickListener {
    private final MVPlayerActivity0713 activity;

    NextClickListener2(MVPlayerActivity0713 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mvInfo != null) {
            activity.loadUpAndDownMVs(activity.mvInfo.getMvId(), 2);
        }
    }
}
