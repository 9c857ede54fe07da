/*
 * Fills the notification activity's two switch fields from the root view by id, failing with the
 * field name if either is missing or is not a SwitchButton. unbind nulls both fields and throws if
 * the binding was already cleared.
 */
package com.fenberix.changke.ui.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.view.SwitchButton;
import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding<T extends NotificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnSetSystem = Utils.findRequiredViewAsType(source, R.id.btn_set_system, "field 'btnSetSystem'", SwitchButton.class);
    target.btnSetInteract = Utils.findRequiredViewAsType(source, R.id.btn_set_interact, "field 'btnSetInteract'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks the binding as already spent, which is what this check detects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSetSystem = null;
    target.btnSetInteract = null;

    this.target = null;
  }
}
