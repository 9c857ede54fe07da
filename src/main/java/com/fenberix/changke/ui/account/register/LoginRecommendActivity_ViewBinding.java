/*
 * Assigns LoginRecommendActivity's four @BindView fields from the inflated views by id when
 * ButterKnife.bind runs, and sets them to null again on unbind. findRequiredViewAsType fails if a
 * view with the given id is missing or has another type, so the layout must provide all four.
 */
package com.fenberix.changke.ui.account.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;

public class LoginRecommendActivity_ViewBinding<T extends LoginRecommendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginRecommendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.recycle_person_list, "field 'mRecyclerView'", XRecyclerView.class);
    target.mTvEmpty = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.tv_empty_show, "field 'mTvEmpty'", TextView.class);
    target.rlButtom = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
    target.tvEnter = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.tv_enter, "field 'tvEnter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTvEmpty = null;
    target.rlButtom = null;
    target.tvEnter = null;

    this.target = null;
  }
}
