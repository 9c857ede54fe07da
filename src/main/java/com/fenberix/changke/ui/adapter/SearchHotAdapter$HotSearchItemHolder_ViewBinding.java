/*
 * Binds the single text field of a SearchHotAdapter.HotSearchItemHolder. The constructor, called
 * through ButterKnife.bind, finds tv_search_hot_item in the row and stores it on the holder, and
 * unbind clears it along with the target.
 */
package com.fenberix.changke.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class SearchHotAdapter$HotSearchItemHolder_ViewBinding<T extends SearchHotAdapter.HotSearchItemHolder> implements Unbinder {


    protected T target;

    @UiThread
    public SearchHotAdapter$HotSearchItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvSearchHotItem = Utils.findRequiredViewAsType(source, R.id.tv_search_hot_item, "field 'tvSearchHotItem'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSearchHotItem = null;

        this.target = null;
    }

}
