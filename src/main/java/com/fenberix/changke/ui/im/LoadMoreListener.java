package com.fenberix.changke.ui.im;

/**
 * Loads the chat's next page of history unless one is loading or there is no more.
 */
class LoadMoreListener {

    private final ImChatActivity activity;

    LoadMoreListener(ImChatActivity activity) {
        this.activity = activity;
    }

    void onLoadMore() {
        if (!activity.loading && activity.hasMore) {
            activity.loading = true;
            activity.onRefresh();
        }
    }
}
