package com.fenberix.changke.ui.person.wallet;

/** Loads the next page of exchange records after a layout that shows the last row (a first page too short to scroll). */
class ExchangeRecordLayoutListener extends ExchangeRecordScrollListener {

    ExchangeRecordLayoutListener(ExchangeRecordActivity activity) {
        super(activity);
    }
}
