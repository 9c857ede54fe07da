/*
 * Connects the seven views of one discovery row to a DiscoverHolder and later releases them. The
 * constructor finds each view by id in the row's layout and stores it in the matching field of the
 * holder. unbind sets those fields, and its own target reference, back to null.
 */
package com.fenberix.changke.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class DiscoveryItemAdapter$DiscoverHolder_ViewBinding<T extends DiscoveryItemAdapter.DiscoverHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public DiscoveryItemAdapter$DiscoverHolder_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same holder's fields later.
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row or the view has a different
    // type, so the row layout must contain all seven ids with these view classes.
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.imag1 = Utils.findRequiredViewAsType(source, R.id.imag1, "field 'imag1'", ImageView.class);
    target.imag2 = Utils.findRequiredViewAsType(source, R.id.imag2, "field 'imag2'", ImageView.class);
    target.imag3 = Utils.findRequiredViewAsType(source, R.id.imag3, "field 'imag3'", ImageView.class);
    target.imag4 = Utils.findRequiredViewAsType(source, R.id.imag4, "field 'imag4'", ImageView.class);
    target.imag5 = Utils.findRequiredViewAsType(source, R.id.imag5, "field 'imag5'", ImageView.class);
    target.llItemTopDiscover = Utils.findRequiredViewAsType(source, R.id.ll_item_top_discover, "field 'llItemTopDiscover'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopicName = null;
    target.imag1 = null;
    target.imag2 = null;
    target.imag3 = null;
    target.imag4 = null;
    target.imag5 = null;
    target.llItemTopDiscover = null;

    // Clearing target last is what makes the check above fail on a repeated unbind.
    this.target = null;
  }
}
