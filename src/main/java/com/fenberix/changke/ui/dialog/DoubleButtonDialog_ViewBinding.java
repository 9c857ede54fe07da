/*
 * Assigns DoubleButtonDialog's six bound fields from views found inside the given source view, and
 * clears them again on unbind. Every lookup is required, so a layout missing any of these ids
 * fails when the dialog is bound instead of at first use. The root is cast to RelativeLayout, so
 * the layout's dialog_root must be a RelativeLayout or a subclass of it.
 */
package com.fenberix.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class DoubleButtonDialog_ViewBinding<T extends DoubleButtonDialog> implements Unbinder {
  protected T target;

  @UiThread
  public DoubleButtonDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.dialogRoot = Utils.findRequiredViewAsType(source, R.id.dialog_root, "field 'dialogRoot'", RelativeLayout.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    // viewLine is fetched as a plain View with no cast, which matches its declared field type.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.btn_confim = Utils.findRequiredViewAsType(source, R.id.btn_confim, "field 'btn_confim'", Button.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the views, so the dialog holds no view references after unbind.
    target.dialogRoot = null;
    target.btn_cancel = null;
    target.viewLine = null;
    target.btn_confim = null;
    target.tv_content = null;
    target.tvTitle = null;

    this.target = null;
  }
}
