package com.fenberix.changke.ui.im;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for older messages when the chat list is scrolled up to its first message.
 */
class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView recyclerView;
    private final LoadMoreListener loadMoreListener;

    EndlessScrollListener(RecyclerView recyclerView, LoadMoreListener loadMoreListener) {
        this.recyclerView = recyclerView;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        // Position 0 is the list's refresh header row, 1 the first message.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (dy < 0 && layoutManager.findFirstVisibleItemPosition() <= 1) {
            loadMoreListener.onLoadMore();
        }
    }
}
