package com.fenberix.changke.ui.fouce;

import android.view.View;

import com.fenberix.changke.util.ChatLauncher;

/**
 * The singer's avatar on the player: opens the singer's home page.
 */
class IconClickListener implements View.OnClickListener {
    private final MVPlayerActivity activity;

    IconClickListener(MVPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChatLauncher.openUserPage(activity, activity.mvInfo.getFenberixId());
    }
}
