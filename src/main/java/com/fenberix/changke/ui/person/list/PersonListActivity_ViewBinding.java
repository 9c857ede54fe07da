/*
 * Finds the activity's list and empty-text views in the inflated layout, failing at once if either
 * id is missing or has the wrong type, and clears both fields again on unbind.
 */
package com.fenberix.changke.ui.person.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;

public class PersonListActivity_ViewBinding<T extends PersonListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_person_list, "field 'mRecyclerView'", XRecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTvEmpty = null;

    this.target = null;
  }
}
