package com.fenberix.changke.ui.person.information;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.ModifyUserInfoResp;
import com.fenberix.changke.uimodel.UserSession;

import okhttp3.Call;

/**
 * Answer of /auth/user/modifyUserInfo: the signed-in user's session takes the avatar and nickname
 * now shown; the result is told either way.
 */
class ModifyUserInfoCallback extends Base64Callback<ModifyUserInfoResp> {
    private final EditInformationActivity activity;

    ModifyUserInfoCallback(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideProgress();
        activity.showToast(R.string.network_request_error);
    }

    @Override
    public void onResponse(ModifyUserInfoResp resp) {
        activity.hideProgress();
        ResultCode.showResult(activity, resp.getResult());
        if (ResultCode.SUCCESS.equals(resp.getResult())) {
            UserSession session = UserSession.getInstance();
            session.setIconUrl(activity.iconUrl);
            session.setNickname(activity.tvNickname.getText().toString());
        }
    }
}
