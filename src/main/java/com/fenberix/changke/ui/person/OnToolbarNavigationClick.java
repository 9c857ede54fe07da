package com.fenberix.changke.ui.person;

import android.view.View;

/**
 * The home page's toolbar arrow: leaves as the back key does.
 */
class OnToolbarNavigationClick implements View.OnClickListener {
    private final OtherHomePageActivity activity;

    OnToolbarNavigationClick(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
