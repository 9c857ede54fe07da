package com.fenberix.changke.ui.person.wallet;

/** Loads the next page of withdrawal records after a layout that shows the last row (a first page too short to scroll). */
class CashOutRecordLayoutListener extends CashOutRecordScrollListener {

    CashOutRecordLayoutListener(CashOutRecordActivity activity) {
        super(activity);
    }
}
