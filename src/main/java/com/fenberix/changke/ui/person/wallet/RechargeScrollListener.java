package com.fenberix.changke.ui.person.wallet;

/** Loads the next page of pay records when the list has been scrolled to its last row. */
class RechargeScrollListener extends NextPageTrigger {
    private final RechargeActivity activity;

    RechargeScrollListener(RechargeActivity activity) {
        super(activity.lvRecharge);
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
