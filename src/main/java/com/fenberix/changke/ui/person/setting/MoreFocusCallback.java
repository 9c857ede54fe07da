package com.fenberix.changke.ui.person.setting;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.QueryUsersResp;

import okhttp3.Call;

/**
 * A further page of the fans or attention list: added at the end; a short page is the last.
 */
class MoreFocusCallback extends Base64Callback<QueryUsersResp> {
    private final FansOrAttentionListActivity activity;

    MoreFocusCallback(FansOrAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.showToast(R.string.network_request_error);
    }

    @Override
    public void onResponse(QueryUsersResp resp) {
        if (!ResultCode.SUCCESS.equals(resp.getResult())) {
            ResultCode.showResult(activity, resp.getResult());
            return;
        }
        if (resp.getQueryUserInfos() != null) {
            activity.userList.addAll(resp.getQueryUserInfos());
        }
        activity.hasMore = resp.getQueryUserInfos() != null && resp.getQueryUserInfos().size() >= activity.pageSize;
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
