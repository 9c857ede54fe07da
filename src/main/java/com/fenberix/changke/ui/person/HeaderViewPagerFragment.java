/*
 * Base for pager fragments that give the header layout a scrollable view and can refresh.
 */
package com.fenberix.changke.ui.person;

import android.support.v4.app.Fragment;

import com.fenberix.changke.ui.widget.HeaderViewPagerLayout;

public abstract class HeaderViewPagerFragment extends Fragment implements HeaderViewPagerLayout.ScrollableContainer {
    public abstract void refresh();
}
