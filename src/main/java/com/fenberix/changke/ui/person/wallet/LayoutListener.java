package com.fenberix.changke.ui.person.wallet;

/** Loads the next page of pay points after a layout that shows the last row (a first page too short to scroll). */
class LayoutListener extends ScrollListener {

    LayoutListener(MyAccountActivity activity) {
        super(activity);
    }
}
