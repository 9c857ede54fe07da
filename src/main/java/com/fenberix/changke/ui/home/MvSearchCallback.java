package com.fenberix.changke.ui.home;

import android.view.View;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVInfoResult;

/** Found MVs (the "mvs" of /mv/searchMVs): page 0 replaces the list, later pages add to it. */
class MvSearchCallback extends RequestWrapper<QueryMVInfoResult> {
    private final SearchActivity activity;

    MvSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryMVInfoResult result) {
        if (activity.pageOffset == 0) {
            activity.mvs.clear();
        }
        if (result.getMvs() != null) {
            activity.mvs.addAll(result.getMvs());
        }
        activity.mvAdapter.setMvs(activity.mvs);
        activity.mvList.setVisibility(activity.mvs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFinishAfter() {
        activity.mvList.refreshComplete();
        activity.onMvLoaded();
        activity.updateEmptyView();
    }
}
