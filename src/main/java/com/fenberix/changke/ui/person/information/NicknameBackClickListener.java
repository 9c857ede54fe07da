package com.fenberix.changke.ui.person.information;

import android.view.View;

/**
 * The nickname editor's toolbar arrow: leaves without a result, as the back key does.
 */
class NicknameBackClickListener implements View.OnClickListener {
    private final EditNicknameActivity activity;

    NicknameBackClickListener(EditNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
