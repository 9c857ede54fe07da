/*
 * Assigns the system notification list and its empty-state text view, found by id in the inflated
 * fragment layout, to the fragment's fields, and nulls them on unbind. Lookups are required, so a
 * missing id or wrong view type fails at bind time, and a second unbind throws.
 */
package com.fenberix.changke.ui.person.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;

public class NewsSysFragment_ViewBinding<T extends NewsSysFragment> implements Unbinder {
    protected T target;

    @UiThread
    public NewsSysFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_news_sys, "field 'mRecyclerView'", XRecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mTvEmpty = null;

        this.target = null;
    }
}
