package com.fenberix.changke.ui.person.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenberix.changke.ui.person.HeaderViewPagerFragment;

import java.util.List;

/**
 * The pages of a user's home page (list and grid of works), in the given order.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private final List<HeaderViewPagerFragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<HeaderViewPagerFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
