package com.fenberix.changke.ui.person.setting;

import android.view.View;

/**
 * The fans / attention list's toolbar arrow: leaves as the back key does.
 */
class FansListBackListener implements View.OnClickListener {
    private final FansOrAttentionListActivity activity;

    FansListBackListener(FansOrAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
