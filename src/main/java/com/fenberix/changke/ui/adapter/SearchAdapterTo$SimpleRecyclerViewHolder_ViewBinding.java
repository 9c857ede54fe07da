/*
 * Connects the horizontal RecyclerView field of a SearchAdapterTo.SimpleRecyclerViewHolder to its
 * view and later releases it. The constructor looks up simple_horizontal_recyclerview in the
 * source view and stores it on the target, and unbind clears that field along with the held
 * target.
 */
package com.fenberix.changke.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class SearchAdapterTo$SimpleRecyclerViewHolder_ViewBinding<T extends SearchAdapterTo.SimpleRecyclerViewHolder> implements Unbinder {


    protected T target;

    @UiThread
    public SearchAdapterTo$SimpleRecyclerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.simlpeHorizontalRecyclerview = Utils.findRequiredViewAsType(source, R.id.simple_horizontal_recyclerview, "field 'simlpeHorizontalRecyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.simlpeHorizontalRecyclerview = null;

        this.target = null;
    }

}
