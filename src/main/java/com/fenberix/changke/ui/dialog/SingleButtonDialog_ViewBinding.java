/*
 * Assigns SingleButtonDialog's three bound TextViews, the confirm control, the content and the
 * title, from the given source view, and nulls them on unbind. This class attaches no click
 * handler to any of them. btn_confim is cast to TextView, so the layout can hold a Button or any
 * other TextView subclass under that id.
 */
package com.fenberix.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class SingleButtonDialog_ViewBinding<T extends SingleButtonDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SingleButtonDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails at bind time.
    target.btn_confim = Utils.findRequiredViewAsType(source, R.id.btn_confim, "field 'btn_confim'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_confim = null;
    target.tv_content = null;
    target.tvTitle = null;

    this.target = null;
  }
}
