package com.fenberix.changke.ui.person;

import com.fenberix.changke.ui.widget.HeaderViewPagerLayout;

/**
 * As the header scrolls away the toolbar title ("…的个人主页") fades in, so the page stays named.
 */
class OnFragmentScrollListener implements HeaderViewPagerLayout.OnScrollListener {
    private final OtherHomePageActivity activity;

    OnFragmentScrollListener(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        activity.tvTitle.setAlpha(maxY == 0 ? 1f : (float) currentY / maxY);
    }
}
