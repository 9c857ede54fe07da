package com.fenberix.changke.ui.person.information;

import android.view.View;

/**
 * The edit-information toolbar arrow: leaves as the back key does.
 */
class InfoBackClickListener implements View.OnClickListener {
    private final EditInformationActivity activity;

    InfoBackClickListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
