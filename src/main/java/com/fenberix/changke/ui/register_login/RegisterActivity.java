/*
 * Drives the phone registration screen: after the layout is inflated and the views are bound, a
 * VerifyCodeManager handles code requests using the phone field and the code button. Text watchers
 * on the three inputs keep the login button enabled only while all of them are non-empty. The
 * phone watcher also makes the code button clickable at exactly 11 trimmed characters. commit
 * checks the network and the input, encrypts the password with CryptoUtil and sends the register
 * request; on a success result it fills UserSession and moves to SetPersonInfoActivity, while back
 * always returns to NoLoginActivity.
 */
package com.fenberix.changke.ui.register_login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.PhoneLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.phone.UserPhoneRegisterResp;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.widget.CleanEditText;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.CryptoUtil;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.util.StatisticsUtil;
import com.fenberix.changke.util.ValidationUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_phone)
    CleanEditText etPhone;
    @BindView(R.id.et_password)
    CleanEditText etPwd;
    @BindView(R.id.et_code)
    CleanEditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set to this in onCreate and used as the context for toasts, validation, requests and
     * starting activities.
     */
    Context mContext;
    /**
     * Fields checked by watchEditText; initView fills it with phone, password and code.
     */
    private List<EditText> mEditTextNeedWatched = new ArrayList<>();
    private VerifyCodeManager codeManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mContext = this;
        // Must run after setContentView so the views exist, and before initToolbar and initView,
        // which dereference the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initView();
        // Built last because it needs the bound phone field and code button.
        codeManager = new VerifyCodeManager(mContext, etPhone, btnGetCode);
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
                // Routes the toolbar arrow through the overridden onBackPressed, so it also opens
                // NoLoginActivity and finishes this screen.
                onBackPressed();
            }
        });
    }

    private void initView() {
        etPhone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditTextNeedWatched.add(etPhone);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With 11 trimmed characters the code button becomes clickable with the yellow
                // background; at 10 or 12 it turns grey and unclickable.
                if (etPhone.getText().toString().trim().length() == 11) {
                    btnGetCode.setClickable(true);
                    btnGetCode.setBackgroundResource(R.drawable.btn_yellow_bg);
                } else {
                    btnGetCode.setClickable(false);
                    btnGetCode.setBackgroundResource(R.drawable.shape_gray_p);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The phone field needs its own watcher for the code button, so it calls
                // watchEditText itself instead of using the activity as its watcher.
                watchEditText();
            }
        });
        etPwd.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditTextNeedWatched.add(etPwd);
        // The activity is the watcher for both password and code; its afterTextChanged recomputes
        // the login button.
        etPwd.addTextChangedListener(this);
        etCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etCode.setImeOptions(EditorInfo.IME_ACTION_GO);
        mEditTextNeedWatched.add(etCode);
        etCode.addTextChangedListener(this);
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Both actions submit; returning false leaves the editor's default handling of the
                // action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    commit();
                }
                return false;
            }
        });
    }

    @OnClick(R.id.btn_get_code)
    void getAuthCode() {
        // Delegates entirely to VerifyCodeManager, which holds the phone field and code button.
        codeManager.getVerifyCode("1");
    }

    @OnClick(R.id.btn_login)
    void login() {
        commit();
    }

    @OnClick(R.id.tv_user_protocol)
    void showProtocol() {
        toUserProtocolActivity();
    }


    final void commit() {
        // All three inputs are trimmed, so surrounding spaces never reach validation or the
        // server.
        final String phone = etPhone.getText().toString().trim();
        final String password = etPwd.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The network is checked before the input, so an offline user sees only the network toast.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            showToast(R.string.network_available);
            return;
        }
        // 前台输入检测
        if (!ValidationUtil.checkInput(mContext, phone, password, code)) {
            return;
        }
        // HTTP请求注册接口
        CryptoUtil passwordCrypto = new CryptoUtil(password);
        // Only this encrypted form is sent; the plain trimmed password is what the session keeps
        // on success.
        String md5Psw = passwordCrypto.encrypt();
        PhoneLogic.userPhoneRegisterReq(mContext, phone, code, md5Psw, new Base64Callback<UserPhoneRegisterResp>() {
            @Override
            public void onError(Call call, Exception e) {
                // Transport failures show a generic toast; server-side failures arrive in
                // onResponse with a non-success result.
                showToast(R.string.network_request_error);
            }

            @Override
            public void onResponse(UserPhoneRegisterResp userPhoneRegisterResp) {
                LogUtils.d(userPhoneRegisterResp);
                // The result message is shown for every response before the success branch is
                // checked.
                ResultCode.showResultMessage(mContext, userPhoneRegisterResp.getResult());
                if (userPhoneRegisterResp.getResult().equals(ResultCode.SUCCESS)) {
                    // The session is filled only on a success result; any other result leaves the
                    // user on this screen with the inputs intact.
                    UserSession.getInstance().setPhone(phone);
                    UserSession.getInstance().setPassword(password);
                    UserSession.getInstance().setFenberixId(userPhoneRegisterResp.getFenberixId());
                    UserSession.getInstance().setToken(userPhoneRegisterResp.getToken());
                    toPersonInfoActivity();
                    StatisticsUtil.recordEvent(getContext(), StatisticsUtil.EVENT_REGISTER_SUCCESS);
                }
            }
        });
    }

    /**
     * 跳转到注册登录界面
     */
    private void toRegisterLoginActivity() {
        // Finishes this activity, so leaving by back drops registration from the back stack.
        Intent intent = new Intent(mContext, NoLoginActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    private void toUserProtocolActivity() {
        Intent intent = new Intent(mContext, UserProtocolActivity.class);
        intent.putExtra("flag", "1");
        // This activity is not finished, so backing out of the protocol screen returns here with
        // the inputs kept.
        mContext.startActivity(intent);
    }

    final void toPersonInfoActivity() {
        Intent intent = new Intent(mContext, SetPersonInfoActivity.class);
        // Finishing here means back from the profile screen does not return to registration.
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }


    @Override
    public void onBackPressed() {
        toRegisterLoginActivity();
    }

    public void watchEditText() {
        // Starts true and ANDs in each field's non-empty check, so for example phone and password
        // filled but code empty disables the button. The text is not trimmed here, so a field
        // holding only spaces counts as filled.
        boolean isEnable = true;
        for (EditText editText : mEditTextNeedWatched) {
            isEnable = isEnable && !TextUtils.isEmpty(editText.getText());
        }
        btnLogin.setEnabled(isEnable);
        btnLogin.setBackgroundResource(isEnable ? R.drawable.btn_yellow_bg : R.drawable.shape_gray_p);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shared by the password and code fields and runs after every edit to either of them.
        watchEditText();
    }
}
