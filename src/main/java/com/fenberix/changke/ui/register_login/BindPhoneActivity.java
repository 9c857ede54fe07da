/*
 * Screen where a signed-in user binds a phone number, with a password and an SMS verification
 * code. onCreate binds the views, sets up the toolbar and the input behaviour, and then builds a
 * VerifyCodeManager from the phone field and the get-code button. The get-code button requests a
 * code; the bind button, or the GO/DONE key on the code field, runs commit. commit validates the
 * three inputs and sends them with the session's user id and token. On SUCCESS it stores the phone
 * and password in UserSession and moves on to SetPersonInfoActivity. Back, from the toolbar or the
 * system key, leads to NoLoginActivity.
 */
package com.fenberix.changke.ui.register_login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.fenberix.changke.logic.PhoneLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.phone.BindPhoneResp;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.widget.CleanEditText;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.ValidationUtil;

import okhttp3.Call;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    CleanEditText etPhone;
    @BindView(R.id.et_password)
    CleanEditText etPwd;
    @BindView(R.id.et_code)
    CleanEditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_finish_bind)
    Button btnBind;

    private VerifyCodeManager codeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Must run after setContentView and before initToolbar and initView, which both use the
        // bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initView();
        // Created last because it is given the bound phone field and get-code button.
        codeManager = new VerifyCodeManager(mContext,etPhone, btnGetCode);
    }

    @OnClick(R.id.btn_get_code)
    void getCode(){
        // Delegates to the VerifyCodeManager built in onCreate, passing the type string "3".
        codeManager.getVerifyCode("3");
    }

    @OnClick(R.id.btn_finish_bind)
    void finishBind(){
        commit();
    }

    /**
     * 初始化Toolbar   toolbar 基本设置
     */
    private void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        // Clears the title so only the back icon shows.
        actionBar.setTitle("");
        toolbar
                .setNavigationIcon(R.mipmap.btn_login_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNoLoginActivity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Overrides system back so it leaves for NoLoginActivity instead of simply finishing.
        toNoLoginActivity();
    }

    private void initView() {
        etPhone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Get-code is enabled only when the trimmed number has exactly 11 characters.
                // "13800138000" makes the button clickable with the yellow background, while 10 or
                // 12 characters grey it out. Trim removes only leading and trailing spaces, so
                // inner spaces still count.
                if (etPhone.getText().toString().trim().length() == 11) {
                    btnGetCode.setClickable(true);
                    btnGetCode.setBackgroundResource(R.drawable.btn_yellow_bg);
                } else {
                    btnGetCode.setClickable(false);
                    btnGetCode.setBackgroundResource(R.drawable.shape_gray_p);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPwd.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        etCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etCode.setImeOptions(EditorInfo.IME_ACTION_GO);
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_GO)) {
                    // Lets the keyboard action submit the same way the bind button does.
                    commit();
                }
                // Returning false leaves the event unconsumed so the default editor handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * 绑定手机号
     */
    final void commit() {
        final String phone = etPhone.getText().toString().trim();
        final String password = etPwd.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Nothing is sent when ValidationUtil.checkBindInput returns false.
        if(ValidationUtil.checkBindInput(mContext,phone,password,code)){
            LogUtils.d("yunid="+UserSession.getInstance().getUserId());
            PhoneLogic.bindPhoneReq(mContext, phone, password, code,
                    UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(), "1",
                    new Base64Callback<BindPhoneResp>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // A network failure only shows a toast; the user stays on this screen
                            // and can retry.
                            showToast(R.string.network_request_error);
                        }

                        @Override
                        public void onResponse(BindPhoneResp response) {
                            LogUtils.d(response);
                            // Every response's result is passed to ResultCode.showResult, whether
                            // it succeeded or not.
                            ResultCode.showResult(mContext, response.getResult());
                            if (response.getResult().equals(ResultCode.SUCCESS)) {
                                // The trimmed phone and password captured when commit ran are
                                // saved to the session only after the server reports SUCCESS.
                                UserSession.getInstance().setPhone(phone);
                                UserSession.getInstance().setPassword(password);
                                toPersonInfoActivity();
                            }

                        }
                    });
        }
    }

    final void toPersonInfoActivity() {
        // Starts the next step and finishes this screen so back does not return to it.
        Intent intent = new Intent(mContext, SetPersonInfoActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    final void toNoLoginActivity() {
        Intent intent = new Intent(mContext, NoLoginActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }
}
