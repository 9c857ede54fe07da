package com.fenberix.changke.ui.fouce;

import android.view.View;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.user.UserFocusResp;

/**
 * Answer of /auth/user/focus: the singer is followed, so the follow button goes.
 */
class FocusCallback extends RequestWrapper<UserFocusResp> {
    private final MVPlayerActivity activity;

    FocusCallback(MVPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserFocusResp data) {
        activity.mvInfo.setIsFocusedByMe("1");
        activity.btnFouce.setVisibility(View.GONE);
    }
}
