/*
 * Binds the views of SearchMediaHomeActivity by id into its fields, and clears those fields again
 * on unbind. The constructor needs the activity's inflated root as source, and unbind works once;
 * a second call throws because target is already null.
 */
package com.fenberix.changke.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchMediaHomeActivity_ViewBinding<T extends SearchMediaHomeActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    protected T target;

    @UiThread
    public SearchMediaHomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message if the id is absent from source or
        // the view has another type, so layout ids and field types must agree.
        target.etHomeSearch = Utils.findRequiredViewAsType(source, R.id.et_home_search, "field 'etHomeSearch'", EditText.class);
        target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
        target.homeSearchFlowlayout = Utils.findRequiredViewAsType(source, R.id.home_search_flowlayout, "field 'homeSearchFlowlayout'", TagFlowLayout.class);
        target.tvPeopleSearch = Utils.findRequiredViewAsType(source, R.id.tv_people_search, "field 'tvPeopleSearch'", TextView.class);
        target.searchRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'searchRecyclerview'", XRecyclerView.class);
        target.llHomeSearch = Utils.findRequiredViewAsType(source, R.id.ll_home_search, "field 'llHomeSearch'", LinearLayout.class);
        target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
        target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_search_hot_ry, "field 'hotRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every bound field so the activity no longer refers to its views after unbind.
        target.etHomeSearch = null;
        target.toolbarRightIv = null;
        target.homeSearchFlowlayout = null;
        target.tvPeopleSearch = null;
        target.searchRecyclerview = null;
        target.llHomeSearch = null;
        target.tvEmptyShow = null;
        target.hotRecyclerView = null;

        this.target = null;
    }
}
