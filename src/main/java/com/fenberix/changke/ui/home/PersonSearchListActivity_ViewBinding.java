/*
 * Binds the activity's list view and empty-text view by id when ButterKnife.bind runs, and nulls
 * both fields again on unbind.
 */
package com.fenberix.changke.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;

public class PersonSearchListActivity_ViewBinding<T extends PersonSearchListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonSearchListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks the view or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_person_list, "field 'mRecyclerView'", XRecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTvEmpty = null;

    this.target = null;
  }
}
