package com.fenberix.changke.ui.person;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.ReportUserResp;

import okhttp3.Call;

/**
 * Answer of /auth/user/reportUser: "举报成功", or why it failed.
 */
class OnReportResult extends Base64Callback<ReportUserResp> {
    private final OtherHomePageActivity activity;

    OnReportResult(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideProgress();
        activity.showToast(R.string.network_request_error);
    }

    @Override
    public void onResponse(ReportUserResp resp) {
        activity.hideProgress();
        if (ResultCode.SUCCESS.equals(resp.getResult())) {
            activity.showToast(R.string.setting_report_success);
        } else {
            ResultCode.showResult(activity, resp.getResult());
        }
    }
}
