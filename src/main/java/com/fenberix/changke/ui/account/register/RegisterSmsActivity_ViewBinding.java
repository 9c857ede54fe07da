/*
 * ButterKnife binder: the constructor finds the send button and the phone field in source by id
 * and writes them into the target activity, failing if either is missing or of another type;
 * unbind sets both fields to null and drops the target.
 */
package com.fenberix.changke.ui.account.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class RegisterSmsActivity_ViewBinding <T extends RegisterSmsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterSmsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSendCode = null;
    target.etPhoneNumber = null;

    this.target = null;
  }
}
