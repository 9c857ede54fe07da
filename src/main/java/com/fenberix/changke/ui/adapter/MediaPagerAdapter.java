/*
 * Supplies two pages to a ViewPager, both MediaLikeRcycleViewFragment lists for the same userId.
 * Position 0 is created with Constants.fourByteB and position 1 with Constants.fiveByte. Each
 * fragment is built once, on first request, and cached in its field. A new PersonListPresenterImpl
 * is constructed around each new fragment, and the adapter keeps no reference to it.
 */
package com.fenberix.changke.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenberix.changke.config.Constants;
import com.fenberix.changke.ui.person.list.MediaLikeRcycleViewFragment;
import com.fenberix.changke.ui.person.list.PersonListPresenterImpl;

public class MediaPagerAdapter extends FragmentPagerAdapter {

    MediaLikeRcycleViewFragment firstFragment;

    MediaLikeRcycleViewFragment secondFragment;

    private final String[] titles;
    /**
     * Passed unchanged to both fragments when they are first created.
     */
    private long userId;

    public MediaPagerAdapter(FragmentManager fm, String[] titles, long userId) {
        super(fm);
        this.titles = titles;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
        case 0:
            if (null == firstFragment) {
                firstFragment = MediaLikeRcycleViewFragment.newInstance(Constants.fourByteB, userId);
                new PersonListPresenterImpl(firstFragment);
            }
            fragment = firstFragment;
            break;
        case 1:
            if (null == secondFragment) {
                secondFragment = MediaLikeRcycleViewFragment.newInstance(Constants.fiveByte, userId);
                new PersonListPresenterImpl(secondFragment);
            }
            fragment = secondFragment;
            break;
        // Positions other than 0 and 1 return null.
        default:
            break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
