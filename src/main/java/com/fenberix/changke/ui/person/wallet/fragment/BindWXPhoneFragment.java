/*
 * Runs the second step of the bind screen, where the user enters a phone number and a verification
 * code. getCode checks the number, starts a sixty-second countdown on the code button and requests
 * a code through PhoneLogic. bindWX sends the number and code through UserLogic.bindWXAccount.
 * Both requests report back through callback objects that are given this fragment. onfirmNewPwd,
 * invoked by ConfirmNewPwdDialog, opens CashActivity and finishes the host. The host reference is
 * set in onActivityCreated and is used by the click handlers, the timer and the dialog callback.
 */
package com.fenberix.changke.ui.person.wallet.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.PhoneLogic;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.ui.dialog.ConfirmNewPwdDialog;
import com.fenberix.changke.ui.main.BaseFragment;
import com.fenberix.changke.ui.person.wallet.BindWXActivity;
import com.fenberix.changke.ui.person.wallet.CashActivity;
import com.fenberix.changke.uimodel.UserSession;

public class BindWXPhoneFragment extends BaseFragment implements ConfirmNewPwdDialog.OnConfirmNewPwdListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_phone_numbr)
    EditText etPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;

    BindWXActivity activity;

    /**
     * One timer per fragment, running 60000 ms in total with a tick every 1000 ms. phone and code
     * hold the last values read from the inputs.
     */
    private CodeCountDownTimer countDownTimer = new CodeCountDownTimer(60 * 1000,
            1000);
    private String phone;
    private String code;

    public static BindWXPhoneFragment newInstance() {
        BindWXPhoneFragment fragment = new BindWXPhoneFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_wx_phone, container, false);
        ButterKnife.bind(this, view);
        initToolbar();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BindWXActivity) getActivity();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new PhoneBackClickListener(this));
    }

    @Override
    public void onfirmNewPwd(ConfirmNewPwdDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(getActivity(), CashActivity.class);
        startActivity(intent);
        // Finishing the host BindWXActivity removes it from the back stack, so leaving
        // CashActivity does not return to this form.
        activity.finish();
    }

    @OnClick(R.id.btn_bind)
    void bindWX() {
        // Both values are sent as typed, and the host's dialog is shown before the request is
        // issued.
        phone = etPhoneNumber.getText().toString();
        code = etCode.getText().toString();
        activity.dialog.show();
        UserLogic.bindWXAccount(UserSession.getInstance(), phone, code, new BindResultCallback(this));
    }

    @OnClick(R.id.btn_get_code)
    void getCode() {
        phone = etPhoneNumber.getText().toString();
        // Only an entry of exactly 11 characters goes on to the request. For example, a
        // 10-character entry shows the toast instead. Digits are not checked.
        if (!phone.equals("") && phone.length() == 11) {
            // The countdown starts before the request, so the button stays locked for the full 60
            // seconds whatever the request's outcome.
            countDownTimer.start();
            PhoneLogic.getAuthCodeReq(getActivity(), phone, "3",
                    UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(),
                    new CodeResultCallback(this));
        } else {
            showToast(activity.getString(R.string.setting_write_correct_number));
        }
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick locks the button again and shows the whole seconds left by integer
            // division. For example, 45800 ms left displays as 45s.
            btnGetCode.setClickable(false);
            btnGetCode.setTextColor(Color.parseColor("#f3f4f8"));
            btnGetCode.setBackgroundResource(R.drawable.shape_gray_p);
            btnGetCode.setText(activity.getString(R.string.setting_had_send) + "(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Restores the button's clickable state, label and yellow background once the 60
            // seconds have elapsed.
            btnGetCode.setClickable(true);
            btnGetCode.setText(activity.getString(R.string.send_verification_code));
            btnGetCode.setTextColor(Color.parseColor("#30302e"));
            btnGetCode.setBackgroundResource(R.drawable.btn_yellow_bg);
        }
    }

}
