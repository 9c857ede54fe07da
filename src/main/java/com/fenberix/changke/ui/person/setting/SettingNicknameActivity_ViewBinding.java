/*
 * Connects SettingNicknameActivity's four annotated fields to views found by id in the given
 * source view, failing if a view is missing or has the wrong type. unbind nulls those fields and
 * drops the target, so it works once and a second call throws.
 */
package com.fenberix.changke.ui.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class SettingNicknameActivity_ViewBinding<T extends SettingNicknameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingNicknameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etPersonText = Utils.findRequiredViewAsType(source, R.id.et_person_text, "field 'etPersonText'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvSurplusInput = Utils.findRequiredViewAsType(source, R.id.tv_surplus_input, "field 'tvSurplusInput'", TextView.class);
    target.tvAccountLand = Utils.findRequiredViewAsType(source, R.id.tv_account_land, "field 'tvAccountLand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, which makes this check reject any repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPersonText = null;
    target.ivClear = null;
    target.tvSurplusInput = null;
    target.tvAccountLand = null;

    this.target = null;
  }
}
