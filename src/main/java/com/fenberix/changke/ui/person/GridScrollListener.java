package com.fenberix.changke.ui.person;

import android.widget.AbsListView;

/**
 * Scrolling to the end of the work grid loads its next page (one request at a time).
 */
class GridScrollListener implements AbsListView.OnScrollListener {
    private final GridFragment fragment;

    GridScrollListener(GridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            fragment.hasMore = false;
            fragment.loadNextPage();
        }
    }
}
