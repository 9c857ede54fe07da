package com.fenberix.changke.ui.person;

import android.view.ViewTreeObserver;

/**
 * When the list is laid out with its last work in sight and more to come, the next page is loaded,
 * so a screen the first page does not fill still reaches the rest.
 */
class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ListFragment fragment;

    ListLayoutListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int count = fragment.lvList.getCount();
        if (fragment.hasMore && count > 0 && fragment.lvList.getLastVisiblePosition() == count - 1) {
            fragment.hasMore = false;
            fragment.loadNextPage();
        }
    }
}
