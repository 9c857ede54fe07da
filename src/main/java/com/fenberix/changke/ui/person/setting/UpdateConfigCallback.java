package com.fenberix.changke.ui.person.setting;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.HttpErrorResp;

import okhttp3.Call;

/**
 * Answer of /auth/user/setUserConfig: a refusal is shown.
 */
class UpdateConfigCallback extends Base64Callback<HttpErrorResp> {
    private final NotityMessageActivity activity;

    UpdateConfigCallback(NotityMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideProgress();
        activity.showToast(R.string.network_request_error);
    }

    @Override
    public void onResponse(HttpErrorResp resp) {
        activity.hideProgress();
        if (!ResultCode.SUCCESS.equals(resp.getResult())) {
            ResultCode.showResult(activity, resp.getResult());
        }
    }
}
