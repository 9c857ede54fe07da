/*
 * Collects the SMS code, a nickname and a password for registration (type 1) or a password reset
 * (type 2) for the phone passed in the intent, and hands them to the RegisterContract presenter. A
 * 60-second countdown starts in onCreate and again on each resend, and keeps the resend button
 * disabled while it runs. The submit button's enabled state is recomputed whenever the password
 * text changes. It uses the nickname and code captured when the password field gains focus. The
 * presenter reports back through the view callbacks, and onLoginSuccess returns result 1 and
 * closes.
 */
package com.fenberix.changke.ui.account.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.utils.AppInfoUtil;
import com.fenberix.changke.utils.ToastUtil2;

/**
 * 设置基础信息界面
 */

public class RegisterBaseInfoActivity extends BaseActivity implements View.OnClickListener, ActivityConfig, RegisterContract.RegisterContractView {

    private static final String TAG = RegisterBaseInfoActivity.class.getSimpleName();
    /**
     * The same object as this, used by the anonymous listeners for strings and toasts.
     */
    private RegisterBaseInfoActivity activity;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.tv_account_land)
    TextView tvAccountLand;
    @BindView(R.id.tv_resend_code)
    TextView tvResendCode;

    private RegisterContract.RegisterContractPresenter presenter;
    private String phone;//手机号码
    private String password;//注册密码
    /**
     * Read from the type extra (default 0). Only 2 takes the reset path in the fields and submit
     * check, and any value other than 1 shows the reset title.
     */
    private int type = 0; //类型 1注册，2：修改密码
    private String nickname;
    private String verifyCode;
    /**
     * Never changed and only written to the log in onTextChanged.
     */
    private Boolean isContainBlank = false;
    /**
     * Raised by one on each resend tap; when a countdown finishes with the count at 4, the resend
     * button is hidden for good.
     */
    private int sendCount = 0;//重新发送验证码次数

    /**
     * Runs 60000 ms and ticks every 1000 ms; integer division shows whole seconds, so 59500 ms
     * left displays 59.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //剩余时间（，60，59，58.。）
            tvResendCode.setEnabled(false);
            tvResendCode.setText(getString(R.string.account_get_verification_code_cd, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            if(sendCount == 4 ){
                tvResendCode.setVisibility(View.GONE);
            }else{
                tvResendCode.setVisibility(View.VISIBLE);
            }
            tvResendCode.setEnabled(true);
            tvResendCode.setText(getString(R.string.tv_resend_code));
        }
    };

    @Override
    public float initAlpha() {
        return 1;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

    @Override
    public boolean applyImmersive() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_base_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
        // The phone is passed unchanged to both register2 and sendSmsCode.
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type", 0);
        com.apkfuns.logutils.LogUtils.d(TAG + "    type   : " + type);
        initTitleBar();
        // The presenter is handed back through accept. It is subscribed in onResume and
        // unsubscribed in onStop.
        new RegisterPresenter(this, this);
        // Starting at once keeps resend disabled for the first 60 seconds on this screen.
        countDownTimer.start();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter stays null until accept is called.
        if (presenter != null) {
            presenter.onShow();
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
    public void accept(RegisterContract.RegisterContractPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * ***************************************  刷新界面 *****************************************
     */
    @Override
    public void showError(String errorMsg) {
        ToastUtil2.showShortToast(this, errorMsg);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onCodeSent(String msg) {
        ToastUtil2.showLongToast(this, msg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void onLoginSuccess() {
        // Result code 1 tells the caller that the flow finished.
        setResult(1);
        this.finish();
    }

    private void initTitleBar() {
        if (type == 1) {
            showTitleString(getResources().getString(R.string.tv_base_info));
        } else {
            showTitleString(getResources().getString(R.string.tv_reset_code));
        }
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListeners() {
        tvAccountLand.setOnClickListener(this);
        tvResendCode.setOnClickListener(this);
        // In reset mode the nickname field is hidden, a second password field appears, and
        // etPassword becomes the confirmation field.
        if (type == 2) {//忘记密码或修改密码
            com.apkfuns.logutils.LogUtils.d(TAG + "    type   : " + type);
            etNickname.setVisibility(View.GONE);
            etNewPassword.setVisibility(View.VISIBLE);
            etPassword.setHint(R.string.tv_confirm_new_code);
        } else {
            etNickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // This check only warns; for type 1 the submit handler repeats it and blocks.
                    if (!hasFocus) {
                        //失去焦点的时候  昵称含有空格则提示错误
                        String nickName = etNickname.getText().toString().trim();
                        if (!TextUtils.isEmpty(nickName)) {
                            if (nickName.contains(" ")) {
                                ToastUtil2.showShortToast(activity.getString(R.string.account_get_nick_nonull), activity);
                            }
                        }
                    }
                }
            });

        }
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 2) {
                    // Enabled only when the password is 6 to 20 characters long, a code was
                    // captured, and either the captured nickname or the new password is non-empty.
                    // For example, "abc123" passes and 21 characters fail. Both branches test the
                    // same condition.
                    if (TextUtils.isEmpty(s) || (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(etNewPassword.getText().toString().trim())) || TextUtils.isEmpty(verifyCode) || s.length() < 6 || s.length() > 20) {
                        tvAccountLand.setEnabled(false);
                    } else {
                        tvAccountLand.setEnabled(true);
                    }
                } else {
                    com.apkfuns.logutils.LogUtils.d(TAG + "  onTextChanged  isContainBlank  :" + String.valueOf(isContainBlank));
                    if (TextUtils.isEmpty(s) || (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(etNewPassword.getText().toString().trim())) || TextUtils.isEmpty(verifyCode) || s.length() < 6 || s.length() > 20) {
                        tvAccountLand.setEnabled(false);
                    } else {
                        tvAccountLand.setEnabled(true);
                    }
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
                    // These values are captured only here, so editing the nickname or code later
                    // changes the button state only after the password text changes again.
                    nickname = etNickname.getText().toString().trim();
                    verifyCode = etVerification.getText().toString().trim();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_land:
                {
                    // In type 2 the nickname variable is reused to hold the new-password text, and
                    // it must equal the confirmation or submit stops with a toast.
                    password = etPassword.getText().toString().trim();
                    nickname = etNickname.getText().toString().trim();

                    if (type == 2) {//找回密码
                        nickname = etNewPassword.getText().toString().trim();
                        if (!nickname.equals(password)) {
                            ToastUtil2.showShortToast(getResources().getString(R.string.login_password_unmatch), this);
                            return;
                        }
                    } else if (type == 1 && !TextUtils.isEmpty(nickname)) {
                        // Text is trimmed first, so only inner spaces reject the nickname.
                        if (nickname.indexOf(" ") != -1) {
                            ToastUtil2.showShortToast(activity.getString(R.string.account_get_nick_nonull), activity);
                            return;
                        }
                    }
                    int smsCode;
                    try {
                        // Empty or non-numeric input, or a value past the int range, shows the
                        // code prompt and stops. Leading zeros are lost: "012345" becomes 12345.
                        smsCode = Integer.parseInt(etVerification.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtil2.showShortToast(getResources().getString(R.string.tip_please_input_code), this);
                        return;
                    }
                    // type - 1 turns registration into 0 and reset into 1; the country code is
                    // always "+86", and in type 2 the nickname argument carries the new password.
                    presenter.register2(phone, "+86", password, Integer.valueOf(type - 1), nickname, Integer.valueOf(smsCode));
                }
                break;
            case R.id.tv_resend_code:
                //重新获取验证码
                presenter.sendSmsCode(phone, (byte) type, "+86", false, AppInfoUtil.getAppInfo(this));
                // Restarting the countdown disables the button again until onFinish.
                countDownTimer.start();
                sendCount++;
                break;
            default:
                break;
        }
    }

}
