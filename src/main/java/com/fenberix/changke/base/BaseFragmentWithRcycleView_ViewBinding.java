/*
 * ButterKnife binding for BaseFragmentWithRcycleView. The constructor looks up each list-page view
 * by id in the source view and assigns it to the target's public field, and unbind nulls those
 * fields. Every lookup is required, so a layout lacking any of the six ids fails at bind time, and
 * unbind can run only once.
 */
package com.fenberix.changke.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;

public class BaseFragmentWithRcycleView_ViewBinding<T extends BaseFragmentWithRcycleView> implements Unbinder {
  protected T target;

  @UiThread
  public BaseFragmentWithRcycleView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvHomeUnlogin = Utils.findRequiredViewAsType(source, R.id.tv_home_unlogin, "field 'tvHomeUnlogin'", TextView.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_phone_login, "field 'tvPhoneLogin'", Button.class);
    target.rlHomeFollowUnLogin = Utils.findRequiredViewAsType(source, R.id.rl_home_follow_un_login, "field 'rlHomeFollowUnLogin'", RelativeLayout.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
    target.updateWork = Utils.findRequiredViewAsType(source, R.id.update_work, "field 'updateWork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.tvHomeUnlogin = null;
    target.tvPhoneLogin = null;
    target.rlHomeFollowUnLogin = null;
    target.tvEmptyShow = null;
    target.updateWork = null;

    this.target = null;
  }
}
