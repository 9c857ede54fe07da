package com.fenberix.changke.ui.person.setting;

import android.view.View;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.QueryUsersResp;
import com.fenberix.changke.ui.person.adapter.UserListAdapter2;

import okhttp3.Call;

/**
 * First page of the fans list (/user/queryUsers): it replaces the list; a page shorter than the page
 * size is the last; an empty list shows the notice.
 */
class FansListCallback extends Base64Callback<QueryUsersResp> {
    private final FansOrAttentionListActivity activity;

    FansListCallback(FansOrAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideProgress();
        activity.showToast(R.string.network_request_error);
    }

    @Override
    public void onResponse(QueryUsersResp resp) {
        activity.hideProgress();
        if (!ResultCode.SUCCESS.equals(resp.getResult())) {
            ResultCode.showResult(activity, resp.getResult());
            return;
        }
        activity.userList.clear();
        if (resp.getQueryUserInfos() != null) {
            activity.userList.addAll(resp.getQueryUserInfos());
        }
        activity.hasMore = resp.getQueryUserInfos() != null && resp.getQueryUserInfos().size() >= activity.pageSize;
        if (activity.adapter == null) {
            activity.adapter = new UserListAdapter2(activity, activity.userList);
            activity.lvList.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.tvNotice.setText(R.string.person_no_fans);
        activity.tvNotice.setVisibility(activity.userList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
