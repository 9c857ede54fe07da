package com.fenberix.changke.ui.person.wallet;

/** Loads the next page of withdrawal records when the list has been scrolled to its last row. */
class CashOutRecordScrollListener extends NextPageTrigger {
    private final CashOutRecordActivity activity;

    CashOutRecordScrollListener(CashOutRecordActivity activity) {
        super(activity.lvCashout);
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
