package com.fenberix.changke.ui.photo;

import android.view.View;

/** Toolbar back of the clip screen: closes it without a result, back to the grid if it came from there. */
class BackClickListener implements View.OnClickListener {
    private final CropImageActivity activity;

    BackClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
