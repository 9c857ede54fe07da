/*
 * Gives the activity's ViewPager two traffic record lists, type 1 at position 0 and type 2 at
 * position 1. Tab titles come from the array passed to the constructor.
 */
package com.fenberix.changke.ui.person.gift;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 流量明细
 */
public class TrafficPraisePagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    /**
     * Package-private and filled lazily by getItem; a null field means that tab's fragment has not
     * been requested yet.
     */
    TrafficPraiseListFragment firstFragment;
    TrafficPraiseListFragment secondFragment;

    public TrafficPraisePagerAdapter(FragmentManager manager, String[] titles) {
        super(manager);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Each fragment is created once and cached. The presenter constructor hands itself
                // to the fragment through onResult, and the fragment holds the only reference
                // to it.
                if (firstFragment == null) {
                    firstFragment = TrafficPraiseListFragment.newInstance(1);
                    new TrafficPraisePresenter(firstFragment);
                }
                fragment = firstFragment;
                break;

            case 1:
                if (secondFragment == null) {
                    secondFragment = TrafficPraiseListFragment.newInstance(2);
                    new TrafficPraisePresenter(secondFragment);
                }
                fragment = secondFragment;
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the titles array directly, so an array with fewer than two entries throws for
        // the second tab.
        return titles[position];
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two cases in getItem, so getItem's null fallback is never
        // reached through the pager.
        return 2;
    }
}
