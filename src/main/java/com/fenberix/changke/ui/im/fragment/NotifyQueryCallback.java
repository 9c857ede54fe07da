package com.fenberix.changke.ui.im.fragment;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.msg.QueryMyNotifysResp;
import com.fenberix.changke.network.http.msg.model.QueryNotifyInfo;

import java.util.List;

import okhttp3.Call;

/**
 * Answer of /auth/msg/queryMyNotifys for one notices tab: page 0 replaces the list, later pages are
 * appended; a short page means there is no more. offset is the next page to ask for.
 */
class NotifyQueryCallback extends Base64Callback<QueryMyNotifysResp> {

    private final NotifyMessageFragment fragment;

    NotifyQueryCallback(NotifyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        finish(false);
    }

    @Override
    public void onResponse(QueryMyNotifysResp resp) {
        boolean noMore = false;
        if (ResultCode.SUCCESS.equals(resp.getResult())) {
            List<QueryNotifyInfo> notifies = resp.getMyNotifys();
            if (fragment.offset == 0) {
                fragment.notifies.clear();
            }
            if (notifies != null) {
                fragment.notifies.addAll(notifies);
            }
            noMore = notifies == null || notifies.size() < fragment.pageSize;
            fragment.offset++;
            fragment.adapter.notifyDataSetChanged();
        } else {
            ResultCode.showResult(fragment.getContext(), resp.getResult());
        }
        finish(noMore);
    }

    private void finish(boolean noMore) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.recyclerView.refreshComplete();
        fragment.recyclerView.loadMoreComplete();
        if (noMore) {
            fragment.recyclerView.setNoMore(true);
        }
        if (fragment.notifies.isEmpty()) {
            fragment.emptyView.setText(fragment.emptyHint());
        }
    }
}
