package com.fenberix.changke.ui.person.setting;

import android.view.ViewTreeObserver;

/**
 * When the user list is laid out with its last row in sight and more to come, the next page is
 * loaded, so a screen the first page does not fill still reaches the rest.
 */
class FansListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final FansOrAttentionListActivity activity;

    FansListLayoutListener(FansOrAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int count = activity.lvList.getCount();
        if (activity.hasMore && count > 0 && activity.lvList.getLastVisiblePosition() == count - 1) {
            activity.hasMore = false;
            FansListScrollListener.loadMore(activity);
        }
    }
}
