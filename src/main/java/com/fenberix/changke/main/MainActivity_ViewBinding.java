/*
 * Carries out MainActivity's view bindings. The constructor looks up the tab host and the message
 * badge in the source view, assigns them to the target's fields, and adds a debouncing click
 * listener on iv_main_qupai that calls onQupaiClick. unbind reverses all of this and throws if the
 * bindings are already cleared.
 */
package com.fenberix.changke.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.view.FFragmentTabHost;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View qupaiView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'mTabHost'", FFragmentTabHost.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    View view;
    // The description string names the method, so that the failure message for a missing view
    // points at onQupaiClick.
    view = Utils.findRequiredView(source, R.id.iv_main_qupai, "method 'onQupaiClick'");
    qupaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQupaiClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabHost = null;
    target.tvMessageCount = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the target.
    qupaiView.setOnClickListener(null);
    qupaiView = null;

    this.target = null;
  }
}
