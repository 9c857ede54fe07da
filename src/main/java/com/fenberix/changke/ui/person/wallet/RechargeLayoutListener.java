package com.fenberix.changke.ui.person.wallet;

/** Loads the next page of pay records after a layout that shows the last row (a first page too short to scroll). */
class RechargeLayoutListener extends RechargeScrollListener {

    RechargeLayoutListener(RechargeActivity activity) {
        super(activity);
    }
}
