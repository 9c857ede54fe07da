package com.fenberix.changke.ui.photo;

import android.view.View;

/** Toolbar back of the photo grid: closes it without a choice. */
class ChooseBackClickListener implements View.OnClickListener {
    private final ImageChooseActivity activity;

    ChooseBackClickListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
