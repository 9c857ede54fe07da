package com.fenberix.changke.ui.person;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.QueryUserInfoResp;

import okhttp3.Call;

/**
 * Answer of /user/queryUserInfo for the viewed user: the page shows the profile.
 */
class OnUserInfoLoaded extends Base64Callback<QueryUserInfoResp> {
    private final OtherHomePageActivity activity;

    OnUserInfoLoaded(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.showToast(R.string.network_request_error);
    }

    @Override
    public void onResponse(QueryUserInfoResp resp) {
        if (ResultCode.SUCCESS.equals(resp.getResult()) && resp.getUserInfo() != null) {
            activity.userInfo = resp.getUserInfo();
            activity.showUserInfo(resp.getUserInfo());
        } else {
            ResultCode.showResult(activity, resp.getResult());
        }
    }
}
