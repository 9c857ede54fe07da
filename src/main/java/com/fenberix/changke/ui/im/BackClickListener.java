package com.fenberix.changke.ui.im;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back arrow closes the screen.
 */
class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
