package com.fenberix.changke.ui.person;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.UserFocusResp;

import okhttp3.Call;

/**
 * Answer of /auth/user/focus: the follow mark shows the new state, and the profile (fans count) is
 * loaded again.
 */
class OnFocusResult extends Base64Callback<UserFocusResp> {
    private final OtherHomePageActivity activity;

    OnFocusResult(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideProgress();
        activity.showToast(R.string.network_request_error);
    }

    @Override
    public void onResponse(UserFocusResp resp) {
        activity.hideProgress();
        if (ResultCode.SUCCESS.equals(resp.getResult())) {
            activity.focusedByMe = "1".equals(resp.getFocus());
            activity.igAttention.setBackgroundResource(activity.focusedByMe ? R.mipmap.like_pre : R.mipmap.like);
            activity.loadUserInfo();
        } else {
            ResultCode.showResult(activity, resp.getResult());
        }
    }
}
