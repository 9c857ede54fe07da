package com.fenberix.changke.ui.person;

import android.widget.AbsListView;

/**
 * Keeps the list's scroll state and loads the next page when the end of the list is reached (one
 * request at a time).
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    private final ListFragment fragment;

    ListScrollListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            fragment.hasMore = false;
            fragment.loadNextPage();
        }
    }
}
