/*
 * Looks up the four row views of a TrafficPraiseListAdapter.ViewHolder in the given root view,
 * stores them in the holder's fields, and clears them again on unbind. Each lookup fails with the
 * quoted field name when the id is missing from the layout or the view has another class, so the
 * row layout and these ids must stay in step.
 */
package com.fenberix.changke.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenberix.changke.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of a {@link TrafficPraiseListAdapter.ViewHolder} and clears them on unbind.
 */
public class TrafficPraiseListAdapter$ViewHolder_ViewBinding<T extends TrafficPraiseListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * @param target Target class for view binding.
     * @param source Source on which the bind method was called.
     */
    @UiThread
    public TrafficPraiseListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivHeaderImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_header_img,
                "field 'ivHeaderImg'", CircleImageView.class);
        target.tvTrafficTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_traffic_time,
                "field 'tvTrafficTime'", TextView.class);
        target.tvTrafficName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_traffic_name,
                "field 'tvTrafficName'", TextView.class);
        target.tvTrafficAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id
                .tv_traffic_amount, "field 'tvTrafficAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local so that the null check and the clearing use one
        // reference. A second unbind finds it null and throws, so each binding can be unbound only
        // once.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Every field set in the constructor is nulled here. A field added to one list must be
        // added to the other, or the holder keeps a view reference after unbind.
        target.ivHeaderImg = null;
        target.tvTrafficTime = null;
        target.tvTrafficName = null;
        target.tvTrafficAmount = null;

        // Cleared last, which releases the holder and makes the state check above fail on any
        // later call.
        this.target = null;
    }
}
