/*
 * Binds all twelve @BindView fields of the settings activity from the root view by id, and clears
 * them all on unbind. Each lookup is required: a missing id, or a view whose class differs from
 * the field type, fails at bind time with a message naming the field.
 */
package com.fenberix.changke.ui.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.view.SwitchButton;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llReviseInfo = Utils.findRequiredViewAsType(source, R.id.ll_revise, "field 'llReviseInfo'", LinearLayout.class);
    target.llSetPassWord = Utils.findRequiredViewAsType(source, R.id.ll_set_password, "field 'llSetPassWord'", LinearLayout.class);
    // llSetLine is declared as a plain View, so it needs only a presence check and no cast, unlike
    // the other fields.
    target.llSetLine = Utils.findRequiredView(source, R.id.ll_set_line, "field 'llSetLine'");
    target.llSetNotification = Utils.findRequiredViewAsType(source, R.id.ll_set_notification, "field 'llSetNotification'", LinearLayout.class);
    target.llSetHelp = Utils.findRequiredViewAsType(source, R.id.ll_set_help, "field 'llSetHelp'", LinearLayout.class);
    target.llSetAbout = Utils.findRequiredViewAsType(source, R.id.ll_set_about, "field 'llSetAbout'", LinearLayout.class);
    target.llSetAdvice = Utils.findRequiredViewAsType(source, R.id.ll_set_advice, "field 'llSetAdvice'", LinearLayout.class);
    target.tvAccountExit = Utils.findRequiredViewAsType(source, R.id.tv_account_exit, "field 'tvAccountExit'", TextView.class);
    target.btnSetWifi = Utils.findRequiredViewAsType(source, R.id.btn_set_wifi, "field 'btnSetWifi'", SwitchButton.class);
    target.llSetWifi = Utils.findRequiredViewAsType(source, R.id.ll_set_wifi, "field 'llSetWifi'", LinearLayout.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.llChargeFlow = Utils.findRequiredViewAsType(source, R.id.ll_charge_flow, "field 'llChargeFlow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llReviseInfo = null;
    target.llSetPassWord = null;
    target.llSetLine = null;
    target.llSetNotification = null;
    target.llSetHelp = null;
    target.llSetAbout = null;
    target.llSetAdvice = null;
    target.tvAccountExit = null;
    target.btnSetWifi = null;
    target.llSetWifi = null;
    target.tvClearCache = null;
    // Every view field is nulled so the binding no longer holds the layout's views; the activity
    // must not use these fields after this point.
    target.llChargeFlow = null;

    this.target = null;
  }
}
