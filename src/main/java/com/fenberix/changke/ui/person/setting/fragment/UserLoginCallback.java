package com.fenberix.changke.ui.person.setting.fragment;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.UserLoginResp;
import com.fenberix.changke.uimodel.UserSession;

import okhttp3.Call;

/**
 * Answer of the login with the new password: the session takes the new token and password and
 * the reset screen closes; otherwise the refusal is shown.
 */
class UserLoginCallback extends Base64Callback<UserLoginResp> {
    private final ResetNewPwdFragment fragment;

    UserLoginCallback(ResetNewPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.resetPwdActivity.hideProgress();
        fragment.showToast(fragment.getString(R.string.network_request_error));
    }

    @Override
    public void onResponse(UserLoginResp resp) {
        fragment.resetPwdActivity.hideProgress();
        if (ResultCode.SUCCESS.equals(resp.getResult())) {
            UserSession.getInstance().setFenberixId(resp.getFenberixId());
            UserSession.getInstance().setToken(resp.getToken());
            UserSession.getInstance().setPassword(fragment.newPwd);
            UserSession.getInstance().setUserInfo(resp.getUserInfo());
            fragment.resetPwdActivity.finish();
        } else {
            fragment.showToast(ResultCode.messageOf(resp.getResult()));
        }
    }
}
