/*
 * Shows a sign-in chooser dialog over the host Activity. Phone login and registration start their
 * own activities and close the dialog, and the instruction link opens the agreement page in a web
 * activity. The three third-party buttons hand off to a LoginContract.Presenter. onCreate inflates
 * the layout, looks up the views, creates a LoginPresenter with this dialog as its view, and then
 * binds the click listeners. The presenter is held only once accept stores it; it then gets onShow
 * and onHide as the dialog starts and stops, and reports back through onLoginSuccess and
 * showError.
 */
package com.fenberix.changke.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.ui.account.login.LoginActivity;
import com.fenberix.changke.ui.account.login.LoginContract;
import com.fenberix.changke.ui.account.login.LoginPresenter;
import com.fenberix.changke.ui.account.register.RegisterSmsActivity;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.ToastUtil2;

public class LoginDialog extends Dialog implements View.OnClickListener, LoginContract.LoginView {


    /**
     * Host Activity: it launches the other screens, shows toasts and is passed to the presenter's
     * third-party login calls.
     */
    private Activity activity;
    private Button phoneLoginView;
    private TextView wxLoginView, weiboLoginView, qqLoginView;
    private TextView registerView, instructionView;
    private RelativeLayout cancelLayout;
    /**
     * Null until accept runs; onStart and onStop skip it while it is null.
     */
    private LoginContract.Presenter thirdPartyLogin;

    public LoginDialog(Activity context) {
        // Uses R.style.MyDialog as the theme.
        this(context, R.style.MyDialog);
    }

    public LoginDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }


    /**
     * Every control shares this dialog as its listener and onClick tells them apart by id, so this
     * must run after onCreate has looked the views up.
     */
    private void bindClickListeners() {
        phoneLoginView.setOnClickListener(this);
        wxLoginView.setOnClickListener(this);
        weiboLoginView.setOnClickListener(this);
        qqLoginView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        instructionView.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTip(@StringRes int resId) {

    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        dismiss();
    }

    @Override
    public void accept(LoginContract.Presenter thirdPartyLogin) {
        this.thirdPartyLogin = thirdPartyLogin;
    }

    @Override
    public void showError(String error) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil2.showLongToast(error, activity);
        }
    }

    @Override
    public void onClick(View v) {
        // An id not matched below falls through and nothing happens.
        switch (v.getId()) {
            case R.id.tv_phone_login:
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                dismiss();
                break;
            case R.id.rl_cancel:
                dismiss();
                break;
            case R.id.tv_wx:
                // The dialog stays open while the third-party login runs, and a touch outside it
                // no longer cancels it, so a later onLoginSuccess can still close it.
                thirdPartyLogin.loginByWechat(activity);
                setCanceledOnTouchOutside(false);
                break;
            case R.id.tv_wb:
                thirdPartyLogin.loginByWeibo(activity);
                setCanceledOnTouchOutside(false);
                break;
            case R.id.tv_qq:
                thirdPartyLogin.loginByQq(activity);
                setCanceledOnTouchOutside(false);
                break;
            case R.id.tv_instruction:
                // Opens the agreement URL with the account_protocol string as its title, and
                // leaves the dialog open.
                ActivityUtil.startWeb(activity, ServerConfig.getInstance().getAgreementUrl(), activity.getString(R.string.account_protocol), false);
                break;
            case R.id.tv_account_register:
                Intent registerIntent = new Intent(activity, RegisterSmsActivity.class);
                // Passes "type" = 1 to the registration screen, and then closes the dialog like
                // the phone login case.
                registerIntent.putExtra("type", 1);
                activity.startActivity(registerIntent);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_dialog);

        phoneLoginView = (Button) findViewById(R.id.tv_phone_login);
        wxLoginView = (TextView) findViewById(R.id.tv_wx);
        weiboLoginView = (TextView) findViewById(R.id.tv_wb);
        qqLoginView = (TextView) findViewById(R.id.tv_qq);
        registerView = (TextView) findViewById(R.id.tv_account_register);
        instructionView = (TextView) findViewById(R.id.tv_instruction);
        cancelLayout = (RelativeLayout) findViewById(R.id.rl_cancel);

        // The presenter is not kept here. thirdPartyLogin is only set if the presenter calls
        // accept, so the third-party buttons rely on that callback having run.
        new LoginPresenter(this, activity);

        bindClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tells the presenter the dialog is visible, but only once accept has supplied it.
        if (thirdPartyLogin != null) {
            thirdPartyLogin.onShow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onStart, telling the presenter the dialog has been hidden.
        if (thirdPartyLogin != null) {
            thirdPartyLogin.onHide();
        }
    }
}
