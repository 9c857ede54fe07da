package com.fenberix.changke.ui.person.setting;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.HttpErrorResp;

import okhttp3.Call;

/**
 * Answer of /auth/user/submitOpinion: thanks and close, or why it failed.
 */
class FeedBackSubmitCallback extends Base64Callback<HttpErrorResp> {
    private final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackActivity activity) {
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
        if (ResultCode.SUCCESS.equals(resp.getResult())) {
            activity.showToast(R.string.feedback_success);
            activity.finish();
        } else {
            ResultCode.showResult(activity, resp.getResult());
        }
    }
}
