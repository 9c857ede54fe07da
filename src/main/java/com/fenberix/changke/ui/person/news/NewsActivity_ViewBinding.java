/*
 * Finds the news screen's tab strip and page container by id and assigns them to the activity's
 * fields. It clears both fields again on unbind. Both lookups are required, so a layout without
 * either view, or with another view type, fails at bind time.
 */
package com.fenberix.changke.ui.person.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.view.PagerSlidingTabStrips;

public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mPstTitle = Utils.findRequiredViewAsType(source, R.id.pst_news_tab, "field 'mPstTitle'", PagerSlidingTabStrips.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_news_container, "field 'mVpContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPstTitle = null;
        target.mVpContent = null;

        this.target = null;
    }
}
