package com.fenberix.changke.ui.home;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/** Pull to refresh on the MV results asks for their first page again; a further page on load-more. */
class MvLoadingListener implements XRecyclerView.LoadingListener {
    private final SearchActivity activity;

    MvLoadingListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageOffset = 0;
        activity.searchMVs(activity.keyword);
    }

    @Override
    public void onLoadMore() {
        activity.pageOffset++;
        activity.searchMVs(activity.keyword);
    }
}
