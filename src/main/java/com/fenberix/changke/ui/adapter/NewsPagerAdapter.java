/*
 * Supplies the two news pages to a ViewPager: position 0 is the NewsInteractFragment and position
 * 1 the NewsSysFragment, each made by newInstance on first request and reused afterwards. getCount
 * and getPageTitle both read the titles array, so its length sets the page count and position
 * indexes the labels.
 */
package com.fenberix.changke.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenberix.changke.base.BaseFragment;
import com.fenberix.changke.ui.person.news.NewsInteractFragment;
import com.fenberix.changke.ui.person.news.NewsSysFragment;

public class NewsPagerAdapter extends FragmentPagerAdapter {

    NewsInteractFragment interactFragment;
    NewsSysFragment sysFragment;

    private final String[] titles;

    public NewsPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
        case 0:
            if (null == interactFragment) {
                interactFragment = NewsInteractFragment.newInstance();
            }
            fragment = interactFragment;
            break;
        case 1:
            if (null == sysFragment) {
                sysFragment = NewsSysFragment.newInstance();
            }
            fragment = sysFragment;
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
