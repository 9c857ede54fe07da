/*
 * Forgot-password screen: the user enters a phone number and an SMS code, and the code is checked
 * before moving on to ResetPasswordActivity. commit validates the input locally, shows a progress
 * indicator and starts a chain of two requests. checkPhoneReq asks about the number first, and
 * only a NEED_AUTH_CODE answer goes on to checkAuthCode. A SUCCESS from checkAuthCode opens the
 * reset screen with the phone and code as extras. Every end of the chain, error or answer, hides
 * the progress indicator. Back, from the toolbar or the system key, goes to LoginActivity.
 */
package com.fenberix.changke.ui.register_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.PhoneLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.phone.CheckAuthCodeResp;
import com.fenberix.changke.network.http.phone.CheckPhoneResp;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.widget.CleanEditText;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.utils.PhoneUtil;

import okhttp3.Call;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    CleanEditText etPhone;
    @BindView(R.id.et_code)
    CleanEditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    private VerifyCodeManager codeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initToolbar();
        initView();
        // Built after binding because it takes the bound phone field and get-code button.
        codeManager = new VerifyCodeManager(mContext,etPhone, btnGetCode);
    }

    /**
     * 初始化Toolbar   toolbar 基本设置
     */
    private void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        toolbar
                .setNavigationIcon(R.mipmap.btn_login_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so both back paths lead to LoginActivity.
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.btn_get_code)
    void getCode() {
        // Passes the type string "2" to the manager built in onCreate.
        codeManager.getVerifyCode("2");
    }

    @OnClick(R.id.btn_next)
    void findPwd() {
        commit();
    }

    private void initView() {
        etPhone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etCode.setImeOptions(EditorInfo.IME_ACTION_GO);
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE) || actionId == EditorInfo.IME_ACTION_GO) {
                    commit();
                }
                return false;
            }
        });
    }

    /**
     * 找回密码提交
     */
    final void commit() {
        final String phone = etPhone.getText().toString().trim();
        final String code = etCode.getText().toString().trim();
        if (checkInput(mContext, phone, code)) {
            // Shown only after validation passes; every path of the request chain below hides it
            // again.
            showProgress();
            checkPhoneReq(phone, code);
        }
    }

    private void checkPhoneReq(final String phone, final String code) {
        PhoneLogic.checkPhoneReq(phone, new Base64Callback<CheckPhoneResp>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast(R.string.network_request_error);
                hideProgress();
            }

            @Override
            public void onResponse(CheckPhoneResp response) {
                LogUtils.d(response);
                // Here a SUCCESS result is treated as the number not being registered, so the user
                // is told the account does not exist and the chain stops.
                if (response.getResult().equals(ResultCode.SUCCESS)) {
                    hideProgress();
                    showToast(R.string.user_not_exist);
                } else if (response.getResult().equals(ResultCode.NEED_AUTH_CODE)) {
                    checkAuthCode(phone, code);
                } else {
                    // Any other result just ends the wait, with no message.
                    hideProgress();
                }
            }
        });
    }


    /**
     * 检查验证码
     */
    final void checkAuthCode(final String phone, final String code) {
        PhoneLogic.checkAuthCode(UserSession.getInstance(), phone, code,
                new Base64Callback<CheckAuthCodeResp>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast(R.string.network_request_error);
                        hideProgress();
                    }

                    @Override
                    public void onResponse(CheckAuthCodeResp response) {
                        LogUtils.d(response);
                        // Hidden before the result is shown, whatever the outcome.
                        hideProgress();
                        ResultCode.showResult(mContext, response.getResult());
                        if (response.getResult().equals(ResultCode.SUCCESS)) {
                            toResetPasswordActivity(phone, code);
                        }

                    }
                });
    }

    /**
     * 检查输入是否合法 失败会提示
     *
     * @return true or false
     */
    public boolean checkInput(Context context, String phone, String code) {
        // Checks run in order and stop at the first failure with one long toast: a blank phone,
        // then a number PhoneUtil rejects, then an empty code. For example, phone "" shows
        // tip_account_empty and the code is never checked.
        if (phone == null || phone.trim().equals("")) {
            Toast.makeText(context, R.string.tip_account_empty, Toast.LENGTH_LONG).show();
            return false;
        }
        if (!PhoneUtil.isValidPhone(phone)) {
            Toast.makeText(context, R.string.tip_account_regex_not_right, Toast.LENGTH_LONG).show();
            return false;
        }
        // commit has already trimmed the code, so a code made only of spaces arrives empty and is
        // rejected here.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(context, R.string.tip_please_input_code, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        toLoginActivity();
    }

    private void toLoginActivity() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    final void toResetPasswordActivity( String phone, String code) {
        Intent intent = new Intent(mContext, ResetPasswordActivity.class);
        // The reset screen receives the number and the already verified code under the keys
        // "phone" and "code".
        intent.putExtra("phone",phone);
        intent.putExtra("code",code);
        mContext.startActivity(intent);
        // Finishing keeps this screen off the back stack.
        finish();
    }
}
