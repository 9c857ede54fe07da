/*
 * Fills the four topic TextView fields of a SearchAdapterTo.TopicViewHolder from its inflated row
 * and clears them again. The constructor is reached through ButterKnife.bind in the holder's
 * constructor and looks each id up with findRequiredViewAsType, which fails when a view is
 * missing. unbind must come after that, and only once.
 */
package com.fenberix.changke.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class SearchAdapterTo$TopicViewHolder_ViewBinding<T extends SearchAdapterTo.TopicViewHolder> implements Unbinder {


    protected T target;

    @UiThread
    public SearchAdapterTo$TopicViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top1, "field 'tvTop1'", TextView.class);
        target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tvTop2'", TextView.class);
        target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top3, "field 'tvTop3'", TextView.class);
        target.tvTop4 = Utils.findRequiredViewAsType(source, R.id.tv_top4, "field 'tvTop4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks bindings already released, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTop1 = null;
        target.tvTop2 = null;
        target.tvTop3 = null;
        target.tvTop4 = null;

        this.target = null;
    }

}
