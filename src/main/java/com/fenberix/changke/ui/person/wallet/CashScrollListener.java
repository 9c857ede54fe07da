package com.fenberix.changke.ui.person.wallet;

/** Loads the next page of extract points when the list has been scrolled to its last row. */
class CashScrollListener extends NextPageTrigger {
    private final CashActivity activity;

    CashScrollListener(CashActivity activity) {
        super(activity.lvCash);
        this.activity = activity;
    }

    @Override
    boolean hasMore() {
        return activity.hasMore;
    }

    @Override
    void loadMore() {
        activity.hasMore = false;
        activity.loadMoreExtractPoints();
    }
}
