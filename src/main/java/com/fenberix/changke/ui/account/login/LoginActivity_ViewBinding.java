/*
 * Connects a LoginActivity to its layout views by id and later releases those references. The
 * constructor fills each bound field from the source view. unbind clears them all and drops the
 * target, so it may be called only once.
 */
package com.fenberix.changke.ui.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenberix.changke.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source and its view to match the given class;
        // the string names the field in the failure message.
        target.ivCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.etPhoneNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvForgetPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_forget_pass, "field 'tvForgetPassword'", TextView.class);
        target.tvRegister = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
        target.tvAccountLand = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_account_land, "field 'tvAccountLand'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCancel = null;
        target.etPhoneNumber = null;
        target.etPassword = null;
        target.tvForgetPassword = null;
        target.tvRegister = null;
        target.tvAccountLand = null;

        this.target = null;
    }
}
