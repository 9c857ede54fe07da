package com.fenberix.changke.ui.person.information;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.QueryUserInfoResp;

import okhttp3.Call;

/**
 * Answer of /user/queryUserInfo for the signed-in user: the rows show the profile and, now that
 * there is one to edit, answer taps (the screen holds them back until then).
 */
class QueryUserInfoCallback extends Base64Callback<QueryUserInfoResp> {
    private final EditInformationActivity activity;

    QueryUserInfoCallback(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideProgress();
        activity.showToast(R.string.network_request_error);
    }

    @Override
    public void onResponse(QueryUserInfoResp resp) {
        activity.hideProgress();
        if (!ResultCode.SUCCESS.equals(resp.getResult()) || resp.getUserInfo() == null) {
            ResultCode.showResult(activity, resp.getResult());
            return;
        }
        activity.userInfo = resp.getUserInfo();
        activity.showUserInfo(resp.getUserInfo());
        activity.rlSettingIcon.setClickable(true);
        activity.rlSettingNickname.setClickable(true);
        activity.rlSex.setClickable(true);
        activity.rlArea.setClickable(true);
    }
}
