package com.fenberix.changke.ui.register_login;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.PhoneLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.HttpErrorResp;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.utils.PhoneUtil;

import okhttp3.Call;

/**
 * 获取短信验证码: checks the phone field, asks the server for a code of the given type ("1"
 * register, "2" password, "3" bind) and holds the button in a 60 s countdown; a refused request
 * gives the button back at once.
 */
public class VerifyCodeManager {
    private final Context context;
    private final EditText etPhone;
    private final Button btnGetCode;
    private final CharSequence buttonText;
    private CountDownTimer countDown;

    public VerifyCodeManager(Context context, EditText etPhone, Button btnGetCode) {
        this.context = context;
        this.etPhone = etPhone;
        this.btnGetCode = btnGetCode;
        this.buttonText = btnGetCode.getText();
    }

    public void getVerifyCode(String type) {
        String phone = etPhone.getText().toString().trim();
        if (!PhoneUtil.isValidPhone(phone)) {
            Toast.makeText(context, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
            return;
        }
        startCountDown();
        PhoneLogic.getAuthCodeReq(context, phone, type, UserSession.getInstance().getFenberixId(),
                UserSession.getInstance().getToken(), new Base64Callback<HttpErrorResp>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context, R.string.network_request_error, Toast.LENGTH_SHORT).show();
                        stopCountDown();
                    }

                    @Override
                    public void onResponse(HttpErrorResp resp) {
                        if (ResultCode.SUCCESS.equals(resp.getResult())) {
                            Toast.makeText(context, R.string.setting_had_send, Toast.LENGTH_SHORT).show();
                        } else {
                            ResultCode.showResult(context, resp.getResult());
                            stopCountDown();
                        }
                    }
                });
    }

    private void startCountDown() {
        btnGetCode.setEnabled(false);
        countDown = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText(context.getString(R.string.account_get_verification_code_cd, millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        }.start();
    }

    private void stopCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        btnGetCode.setText(buttonText);
        btnGetCode.setEnabled(true);
    }
}
