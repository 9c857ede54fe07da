/*
 * Assigns TopicDetailsAndListActivity's list and record-button fields from the inflated layout,
 * failing at once if either view is missing. unbind clears both fields, and a second unbind throws
 * because target is then null.
 */
package com.fenberix.changke.ui.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;

public class TopicDetailsAndListActivity_ViewBinding<T extends TopicDetailsAndListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopicDetailsAndListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.ivRecord = null;

    this.target = null;
  }
}
