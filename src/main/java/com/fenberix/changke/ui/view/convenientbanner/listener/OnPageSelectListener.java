package com.fenberix.changke.ui.view.convenientbanner.listener;

/**
 * Told the data position of a banner page that the user taps.
 */
public interface OnPageSelectListener {
    void onPageSelected2(int position);
}
