/*
 * Supplies the two home-screen pages to a ViewPager. Position 0 is a VideoHomeRcycleViewFragment
 * created with Constants.twoByteB, and position 1 is a HomeDiscoveryFragment. Each fragment is
 * built on first request and cached in its field, so later getItem calls for the same position
 * return the same instance. The page count and the tab labels both come from the titles array
 * passed to the constructor.
 */
package com.fenberix.changke.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenberix.changke.base.BaseFragmentWithRcycleView;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.ui.home.HomeDiscoveryFragment;
import com.fenberix.changke.ui.home.VideoHomeRcycleViewFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private VideoHomeRcycleViewFragment videoFragment;
    private HomeDiscoveryFragment discoveryFragment;

    private final String[] titles;

    public HomePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragmentWithRcycleView fragment = null;
        // Any position other than 0 or 1 matches no case and returns null.
        switch (position) {
            case 0:
                if (null == videoFragment) {
                    videoFragment = VideoHomeRcycleViewFragment.newInstance(Constants.twoByteB);
                }
                fragment = videoFragment;
                break;
            case 1:
                if (null == discoveryFragment) {
                    discoveryFragment = HomeDiscoveryFragment.newInstance();
                }
                fragment = discoveryFragment;
                break;

        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
