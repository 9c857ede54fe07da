package com.fenberix.changke.ui.im;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * On a page change the selected tab becomes current and every tab label is drawn again, so only
 * the current one shows its selected icon.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final AttentionNotifyActivity activity;

    PageChangeListener(AttentionNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(activity.getTabTitle(i));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
