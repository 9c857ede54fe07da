/*
 * Connects a TipsChooseDialog to its inflated layout. The constructor looks up the cancel button,
 * the confirm button and the title by id in the source view and stores them in the dialog's
 * fields; unbind clears them again. A lookup throws an exception when the view is missing from the
 * layout or is of the wrong type.
 */
package com.fenberix.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class TipsChooseDialog_ViewBinding<T extends TipsChooseDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TipsChooseDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btn_confim = Utils.findRequiredViewAsType(source, R.id.btn_confim, "field 'btn_confim'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_cancel = null;
    target.btn_confim = null;
    target.tvTitle = null;

    this.target = null;
  }
}
