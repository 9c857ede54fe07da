/*
 * Assigns RegisterBaseInfoActivity's six @BindView fields (code, nickname, two password fields,
 * submit and resend) from the inflated views by id when ButterKnife.bind runs in onCreate.
 * findRequiredViewAsType fails if a view with the given id is missing or has another type, so the
 * layout must contain all six. unbind sets every field back to null and then drops the target.
 */
package com.fenberix.changke.ui.account.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenberix.changke.R;

public class RegisterBaseInfoActivity_ViewBinding<T extends RegisterBaseInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterBaseInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etVerification = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.et_verification, "field 'etVerification'", EditText.class);
    target.etNickname = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etPassword = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.et_password, "field 'etPassword'", EditText.class);
    target.etNewPassword = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.tvAccountLand = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.tv_account_land, "field 'tvAccountLand'", TextView.class);
    target.tvResendCode = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.tv_resend_code, "field 'tvResendCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etVerification = null;
    target.etNickname = null;
    target.etPassword = null;
    target.etNewPassword = null;
    target.tvAccountLand = null;
    target.tvResendCode = null;

    this.target = null;
  }
}
