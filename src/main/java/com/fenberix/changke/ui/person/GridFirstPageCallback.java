package com.fenberix.changke.ui.person;

import android.view.View;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVInfoResult;
import com.fenberix.changke.ui.person.adapter.GridAdapter;

/**
 * First page of the work grid (/mv/queryMVs type "3"): the grid shows it; a page shorter than the
 * page size is the last; no works at all shows the notice.
 */
class GridFirstPageCallback extends RequestWrapper<QueryMVInfoResult> {
    private final GridFragment fragment;

    GridFirstPageCallback(GridFragment fragment) {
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
        if (fragment.adapter == null) {
            fragment.adapter = new GridAdapter(fragment.getActivity(), fragment.mvList);
            fragment.gridView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.tvNotice.setText(R.string.person_no_mv);
        fragment.tvNotice.setVisibility(fragment.mvList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
