/*
 * First step of the password reset, which collects a phone number and a verification code, asks
 * the server to send a code, and checks the entered code. onCreateView binds the views, sets up
 * the toolbar and focuses the phone field. onActivityCreated then caches the host
 * ResetPwdActivity, which the toolbar, click handlers and countdown use for strings, the progress
 * dialog and finish. getCode checks the phone length, starts a 60-second countdown that locks the
 * button and sends the code request. btnNext checks both fields, shows the host's dialog and
 * passes the values to PhoneLogic.checkAuthCode with a callback built on this fragment.
 */
package com.fenberix.changke.ui.person.setting.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.PhoneLogic;
import com.fenberix.changke.ui.main.BaseFragment;
import com.fenberix.changke.ui.person.setting.ResetPwdActivity;
import com.fenberix.changke.uimodel.UserSession;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 重置密码：获取并校验验证码
 */
public class GainSecurityCodeFragment extends BaseFragment {

    /**
     * Assigned in onActivityCreated, so it is null until then. Every click, toolbar and timer path
     * reads it.
     */
    ResetPwdActivity resetPwdActivity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_phone_numbr)
    EditText etPhoneNumber;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    /**
     * Used only to delay showing the keyboard. It is created in initPhoneFocus.
     */
    private Timer timer;
    /**
     * Read from the inputs on each button press and kept in fields so verifyAuthCode sends the
     * same values that were just checked.
     */
    String phone;
    String authCode;

    /**
     * The total is 60000 ms with a tick every 1000 ms. One instance lives for the fragment's life,
     * and each getCode calls start on it again.
     */
    CodeCountDownTimer countDown = new CodeCountDownTimer(60000L, 1000L);


    public static GainSecurityCodeFragment newInstance() {
        GainSecurityCodeFragment fragment = new GainSecurityCodeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gain_security_code, container, false);
        // Binding must happen before initToolbar and initPhoneFocus, because both use the bound
        // fields.
        ButterKnife.bind(this, view);
        initToolbar();
        initPhoneFocus();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        resetPwdActivity = (ResetPwdActivity) getActivity();
    }

    private void initToolbar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPwdActivity.finish();
            }
        });
    }

    private void initPhoneFocus() {
        timer = new Timer();
        etPhoneNumber.setFocusableInTouchMode(true);
        etPhoneNumber.requestFocus();
        // Focus is requested at once, but the soft keyboard is asked for 500 ms later on the
        // Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) etPhoneNumber.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etPhoneNumber, 0);
            }

        }, 500L);
    }

    @OnClick(R.id.btn_next)
    void btnNext() {
        authCode = etCode.getText().toString();
        phone = etPhoneNumber.getText().toString();
        // Only the length is checked, and it must be exactly 11. A 10-character entry shows the
        // toast, and so does an empty one.
        if (phone.equals("") || phone.length() != 11) {
            showToast(resetPwdActivity.getString(R.string.setting_write_correct_number));
        } else if(authCode.equals("")) {
            showToast(resetPwdActivity.getString(R.string.setting_write_correct_authcode));
        } else{
            // The dialog is shown before the asynchronous check starts.
            resetPwdActivity.dialog.show();
            verifyAuthCode();
        }
    }

    private void verifyAuthCode() {
        // The session, the stored phone and code, and a callback holding this fragment are passed
        // on.
        PhoneLogic.checkAuthCode(UserSession.getInstance(), phone, authCode, new CheckAuthCodeCallback(this));
    }

    @OnClick(R.id.btn_get_code)
    void getCode() {
        phone = etPhoneNumber.getText().toString();
        if (phone.equals("") || phone.length() != 11) {
            showToast(resetPwdActivity.getString(R.string.setting_write_correct_number));
        } else {
            // The countdown starts before the request is sent, so the button is locked whatever
            // the server answers.
            countDown.start();
            // Passes the literal "2" together with the session's user id and token.
            PhoneLogic.getAuthCodeReq(getActivity(), phone, "2", UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(), new GetAuthCodeCallback(this));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消计时器
        countDown.cancel();
    }



    // 计时类
    class CodeCountDownTimer extends CountDownTimer {
        // 第一个参数是总时长,第二个参数是间隔时间
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            // These values are passed straight to the platform CountDownTimer.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds. For example, 59400 ms left gives "(59s)".
            btnGetCode.setClickable(false);
            btnGetCode.setTextColor(Color.parseColor("#f3f4f8"));
            btnGetCode.setBackgroundResource(R.drawable.shape_gray_p);
            btnGetCode.setText(resetPwdActivity.getString(R.string.setting_had_send) + "(" + millisUntilFinished / 1000L + "s)");
        }

        @Override
        public void onFinish() {
            // Restores the clickable state, text, colour and background that onTick changed, so a
            // new code can be requested.
            btnGetCode.setClickable(true);
            btnGetCode.setText(resetPwdActivity.getString(R.string.send_verification_code));
            btnGetCode.setTextColor(Color.parseColor("#30302e"));
            btnGetCode.setBackgroundResource(R.drawable.btn_yellow_bg);
        }
    }


}
