package com.fenberix.changke.ui.person;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.QueryUserInfoResp;

import okhttp3.Call;

/**
 * Answer of /user/queryUserInfo for the signed-in user, asked before a follow tap: with that
 * profile the viewed user is followed, or unfollowed when already followed.
 */
class OnAttentionUserInfoLoaded extends Base64Callback<QueryUserInfoResp> {
    private final OtherHomePageActivity activity;

    OnAttentionUserInfoLoaded(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.showToast(R.string.network_request_error);
    }

    @Override
    public void onResponse(QueryUserInfoResp resp) {
        if (ResultCode.SUCCESS.equals(resp.getResult()) && resp.getUserInfo() != null) {
            activity.followUser(resp.getUserInfo(), activity.focusedByMe ? "0" : "1");
        } else {
            ResultCode.showResult(activity, resp.getResult());
        }
    }
}
