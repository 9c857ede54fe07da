/*
 * Lets a user set a new password after verification: the phone and code arrive as intent extras,
 * and the password comes from a masked field. The finish button and the keyboard's done or go
 * action both run resetPassword. It validates the three values, shows progress and sends the reset
 * request. On a success result it stores phone, password, id, token and user info in UserSession
 * and opens MainActivity; back goes to ForgetPasswordActivity instead.
 */
package com.fenberix.changke.ui.register_login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.ResetPwdResp;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.main.MainActivity;
import com.fenberix.changke.ui.widget.CleanEditText;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.ValidationUtil;

import okhttp3.Call;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_password)
    CleanEditText etPassword;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read from the phone extra in onCreate; getStringExtra yields null when the extra is absent.
     */
    String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        // The code is never edited on this screen, so the submitted code is always the one passed
        // in.
        code = intent.getStringExtra("code");
        initToolbar();
        initView();
    }

    private void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_login_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        etPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etPassword.setImeOptions(EditorInfo.IME_ACTION_GO);
        // Masks the typed characters.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_GO) {
                    resetPassword();
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });
    }

    @OnClick(R.id.btn_finish)
    void reset() {
        resetPassword();
    }

    final void resetPassword() {
        final String password = etPassword.getText().toString().trim();
        // Only the password is typed here, yet all three values go through the same check as
        // registration.
        if (!ValidationUtil.checkInput(mContext, phone, password, code)) {
            return;
        }
        // Both callback paths call hideProgress, so the indicator clears whether the request fails
        // or returns.
        showProgress();
        LogUtils.d("phone=" + phone);
        UserLogic.resetPwdReq(phone, password, code, new Base64Callback<ResetPwdResp>() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(ResetPwdResp resetPwdResp) {
                hideProgress();
                // The result message is shown for every response before success is checked.
                ResultCode.showResultMessage(mContext, resetPwdResp.getResult());
                if (resetPwdResp.getResult().equals(ResultCode.SUCCESS)) {
                    UserSession.getInstance().setPhone(phone);
                    // The plain trimmed password is stored, as in registration.
                    UserSession.getInstance().setPassword(password);
                    saveUserInfo(resetPwdResp);
                    toMainActivity();
                }
            }
        });
    }

    /**
     * Copies the id, token and queried user info from a successful response into the shared
     * UserSession.
     */
    final void saveUserInfo(ResetPwdResp resetPwdResp) {
        UserSession.getInstance().setFenberixId(resetPwdResp.getFenberixId());
        UserSession.getInstance().setToken(resetPwdResp.getToken());
        UserSession.getInstance().setQueryUserInfo(resetPwdResp.getQueryUserInfo());
    }

    final void toMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    @Override
    public void onBackPressed() {
        // Back starts the forget-password screen again and finishes this one, rather than simply
        // popping the stack.
        toForgetPasswordActivity();
    }

    /**
     * 跳转到忘记密码界面
     */
    private void toForgetPasswordActivity() {
        Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
        mContext.startActivity(intent);
        finish();
    }
}
