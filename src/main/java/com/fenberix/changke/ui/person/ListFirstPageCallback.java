package com.fenberix.changke.ui.person;

import android.view.View;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVInfoResult;

/**
 * First page of the work list (/mv/queryMVs type "3"): it replaces what the list showed; a page
 * shorter than the page size is the last; no works at all shows the notice.
 */
class ListFirstPageCallback extends RequestWrapper<QueryMVInfoResult> {
    private final ListFragment fragment;

    ListFirstPageCallback(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QueryMVInfoResult data) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.mvList.clear();
        if (data.getMvs() != null) {
            fragment.mvList.addAll(data.getMvs());
        }
        fragment.hasMore = data.getMvs() != null && data.getMvs().size() >= fragment.pageSize;
        fragment.adapter.setItems(fragment.mvList);
        fragment.tvNotice.setText(R.string.person_no_mv);
        fragment.tvNotice.setVisibility(fragment.mvList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
