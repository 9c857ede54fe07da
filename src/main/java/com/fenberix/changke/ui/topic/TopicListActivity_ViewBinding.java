/*
 * Looks up the list and record button by id and assigns them to the activity's package-visible
 * fields, failing with an error that names the field if a required view is missing. unbind nulls
 * both fields and throws on a second call, so the activity must not use them afterwards.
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

public class TopicListActivity_ViewBinding<T extends TopicListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopicListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerViewTopic = Utils.findRequiredViewAsType(source, R.id.xrecycler_view_topic, "field 'xRecyclerViewTopic'", XRecyclerView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerViewTopic = null;
    target.ivRecord = null;

    this.target = null;
  }
}
