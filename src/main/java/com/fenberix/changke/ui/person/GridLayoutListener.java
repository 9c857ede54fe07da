package com.fenberix.changke.ui.person;

import android.view.ViewTreeObserver;

/**
 * When the grid is laid out with its last work in sight and more to come, the next page is
 * loaded, so a screen the first page does not fill still reaches the rest.
 */
class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final GridFragment fragment;

    GridLayoutListener(GridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int count = fragment.gridView.getCount();
        if (fragment.hasMore && count > 0 && fragment.gridView.getLastVisiblePosition() == count - 1) {
            fragment.hasMore = false;
            fragment.loadNextPage();
        }
    }
}
