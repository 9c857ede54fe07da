package com.fenberix.changke.ui.person.wallet;

/** Loads the next page of pay points when the list has been scrolled to its last row. */
class ScrollListener extends NextPageTrigger {
    private final MyAccountActivity activity;

    ScrollListener(MyAccountActivity activity) {
        super(activity.lvRechargeList);
        this.activity = activity;
    }

    @Override
    boolean hasMore() {
        return activity.hasMore;
    }

    @Override
    void loadMore() {
        activity.hasMore = false;
        activity.loadNextPage();
    }
}
