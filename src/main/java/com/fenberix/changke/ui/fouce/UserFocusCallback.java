package com.fenberix.changke.ui.fouce;

import android.view.View;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.user.UserFocusResp;

/**
 * Answer of /auth/user/focus for MVPlayerActivity0713: the singer is followed, so the follow
 * button goes.
 */
class UserFocusCallback extends RequestWrapper<UserFocusResp> {
    private final MVPlayerActivity0713 activity;

    UserFocusCallback(MVPlayerActivity0713 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserFocusResp data) {
        activity.mvInfo.setIsFocusedByMe("1");
        activity.btnFouce.setVisibility(View.GONE);
    }
}
