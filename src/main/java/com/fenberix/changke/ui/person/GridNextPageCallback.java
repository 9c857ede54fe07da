package com.fenberix.changke.ui.person;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVInfoResult;

/**
 * A further page of the work grid: added at the end; a short page is the last.
 */
class GridNextPageCallback extends RequestWrapper<QueryMVInfoResult> {
    private final GridFragment fragment;

    GridNextPageCallback(GridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QueryMVInfoResult data) {
        if (!fragment.isAdded()) {
            return;
        }
        if (data.getMvs() != null) {
            fragment.mvList.addAll(data.getMvs());
        }
        fragment.hasMore = data.getMvs() != null && data.getMvs().size() >= fragment.pageSize;
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
