package com.fenberix.changke.ui.im;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.ReportUserResp;

import okhttp3.Call;

/**
 * Answer of /auth/user/reportUser: says whether the report went in.
 */
class ReportUserCallback extends Base64Callback<ReportUserResp> {

    private final ImChatActivity activity;

    ReportUserCallback(ImChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.showToast(R.string.report_failed);
    }

    @Override
    public void onResponse(ReportUserResp resp) {
        activity.showToast(ResultCode.SUCCESS.equals(resp.getResult()) ? R.string.report_success : R.string.report_failed);
    }
}
