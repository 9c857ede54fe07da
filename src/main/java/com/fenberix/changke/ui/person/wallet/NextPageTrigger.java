package com.fenberix.changke.ui.person.wallet;

import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Asks a wallet list for its next page once the last row is on screen: when a scroll comes to
 * rest, and after a layout (a first page too short to scroll). The screen's hasMore flag is the
 * guard: loadMore clears it before the request and the page's answer sets it again.
 */
abstract class NextPageTrigger implements AbsListView.OnScrollListener, ViewTreeObserver.OnGlobalLayoutListener {
    private final ListView list;

    NextPageTrigger(ListView list) {
        this.list = list;
    }

    abstract boolean hasMore();

    abstract void loadMore();

    @Override
    public void onGlobalLayout() {
        checkLastRow();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            checkLastRow();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void checkLastRow() {
        if (list.getAdapter() != null && list.getCount() > 0
                && list.getLastVisiblePosition() == list.getCount() - 1 && hasMore()) {
            loadMore();
        }
    }
}
