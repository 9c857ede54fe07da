package com.fenberix.changke.ui.person.setting;

import android.widget.AbsListView;

/**
 * Scrolling to the end of the user list loads its next page (one request at a time): followed
 * users for flag "0", fans for flag "1".
 */
class FansListScrollListener implements AbsListView.OnScrollListener {
    private final FansOrAttentionListActivity activity;

    FansListScrollListener(FansOrAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            activity.hasMore = false;
            loadMore(activity);
        }
    }

    static void loadMore(FansOrAttentionListActivity activity) {
        if ("0".equals(activity.flag)) {
            activity.loadMoreFocus();
        } else if ("1".equals(activity.flag)) {
            activity.loadMoreFans();
        }
    }
}
