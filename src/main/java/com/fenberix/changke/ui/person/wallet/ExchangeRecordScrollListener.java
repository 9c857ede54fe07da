package com.fenberix.changke.ui.person.wallet;

/** Loads the next page of exchange records when the list has been scrolled to its last row. */
class ExchangeRecordScrollListener extends NextPageTrigger {
    private final ExchangeRecordActivity activity;

    ExchangeRecordScrollListener(ExchangeRecordActivity activity) {
        super(activity.lvRecord);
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
