package com.fenberix.changke.ui.person.wallet;

/** Loads the next page of extract points after a layout that shows the last row (a first page too short to scroll). */
class CashLayoutListener extends CashScrollListener {

    CashLayoutListener(CashActivity activity) {
        super(activity);
    }
}
