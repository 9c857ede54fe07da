package com.fenberix.changke.ui.person.setting.fragment;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.HttpErrorResp;
import com.fenberix.changke.ui.dialog.ConfirmNewPwdDialog;

import okhttp3.Call;

/**
 * Answer of /auth/user/modifyPwd: the password is changed, and a dialog that only lets the user
 * go on asks to log in again (the fragment logs in on confirm); otherwise the refusal is shown.
 */
class ModifyPwdCallback extends Base64Callback<HttpErrorResp> {
    private final ResetNewPwdFragment fragment;

    ModifyPwdCallback(ResetNewPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.resetPwdActivity.hideProgress();
        fragment.showToast(fragment.getString(R.string.network_request_error));
    }

    @Override
    public void onResponse(HttpErrorResp resp) {
        fragment.resetPwdActivity.hideProgress();
        if (ResultCode.SUCCESS.equals(resp.getResult())) {
            ConfirmNewPwdDialog dialog = new ConfirmNewPwdDialog(fragment.resetPwdActivity, R.style.dialog3,
                    fragment.getString(R.string.reset_pwd_success), fragment.getString(R.string.reset_pwd_login));
            dialog.setConfirmListener(fragment);
            dialog.show();
        } else {
            fragment.showToast(ResultCode.messageOf(resp.getResult()));
        }
    }
}
