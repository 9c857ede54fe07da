/*
 * Collects a phone number and password, enables the login button only when the fields look usable,
 * and hands the credentials to a LoginPresenter. It closes itself when the presenter reports
 * success. The presenter is created in onCreate and hands itself back through accept, so the
 * presenter field is set before any click can reach it. onResume and onStop forward to the
 * presenter's onShow and onHide. Register and forgot-password both open RegisterSmsActivity for a
 * result, and a result code of 1 from it also closes this screen.
 */
package com.fenberix.changke.ui.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.ui.account.register.RegisterSmsActivity;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.ToastUtil2;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.LoginView {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.tv_forget_pass)
    TextView tvForgetPassword;

    @BindView(R.id.tv_register)
    TextView tvRegister;

    @BindView(R.id.tv_account_land)
    TextView tvAccountLand;

    /**
     * Set through accept, which the LoginPresenter constructor calls; it is null only before
     * onCreate runs, which is why the lifecycle hooks check it.
     */
    private LoginContract.Presenter presenter;
    /**
     * Trimmed phone text captured each time the password field gains focus; the password watcher
     * tests this copy, not the live phone field.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The presenter connects itself by calling accept from its constructor, so no assignment
        // is needed here.
        new LoginPresenter(this, this);
        initListeners();
    }

    private void initListeners() {
        tvForgetPassword.setOnClickListener(this);
        tvAccountLand.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        // Prefills the last saved phone and puts the cursor after its last character.
        String lastPhone = AccountManager.getInstance().getLastPhone();
        etPhoneNumber.setText(lastPhone);
        etPhoneNumber.setSelection(lastPhone.length());

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Phone edits enable login whenever both fields are non-empty, with no length
                // check on either field.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etPassword.getText().toString().toString())) {
                    tvAccountLand.setEnabled(true);
                } else {
                    tvAccountLand.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Password edits require 6 to 20 characters and a captured phone: a 5-character
                // password disables login, and a 6-character one enables it if a phone was
                // captured.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(phone) || s.length() < 6 || s.length() > 20) {
                    tvAccountLand.setEnabled(false);
                } else {
                    tvAccountLand.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phone = etPhoneNumber.getText().toString().trim();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the presenter for responses while the screen is in front; onStop undoes this.
        if (presenter != null) {
            presenter.onShow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from the registration screens finishes this screen as well; other
        // codes leave it open.
        if (1 == resultCode) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onHide();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_pass:
                Intent intentForget = new Intent(this, RegisterSmsActivity.class);
                // Both links open the same screen with request code 200 and differ only in the
                // type extra, 2 here and 1 for registration.
                intentForget.putExtra("type", 2);
                startActivityForResult(intentForget, 200);
                break;
            case R.id.tv_register:
                Intent intentRegister = new Intent(this, RegisterSmsActivity.class);
                intentRegister.putExtra("type", 1);
                startActivityForResult(intentRegister, 200);
                break;
            case R.id.tv_account_land:
                // Without a network the login is not attempted and a toast is shown instead.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil2.showToast(getString(R.string.network_out), this);
                    return;
                }
                String phoneStr = etPhoneNumber.getText().toString().toString();
                String psw = etPassword.getText().toString().toString();
                // The outcome comes back later through the presenter, which calls onLoginSuccess
                // or showError.
                presenter.login(phoneStr, psw);
                break;
            case R.id.iv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showTip(@StringRes int resId) {
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        finish();
    }

    @Override
    public void accept(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String result) {
        // An empty message falls back to the account_login_outtime string resource.
        if (TextUtils.isEmpty(result)) {
            ToastUtil2.showShortToast(this, getString(R.string.account_login_outtime));
        } else {
            ToastUtil2.showShortToast(this, result);
        }
    }
}
