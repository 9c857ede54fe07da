package com.fenberix.changke.ui.main;

import android.os.Message;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.UserLoginResp;

import okhttp3.Call;

/**
 * Answer of the splash screen's start-up login: a successful login is saved, and the result goes
 * to the splash handler (message 1), no sooner than the splash's minimum time after its start.
 */
class LoginCallback extends Base64Callback<UserLoginResp> {
    private final SplashActivity activity;

    LoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        sendResult(ResultCode.DEFAULT);
    }

    @Override
    public void onResponse(UserLoginResp resp) {
        if (ResultCode.SUCCESS.equals(resp.getResult())) {
            activity.saveUserLogin(resp);
        }
        sendResult(resp.getResult());
    }

    private void sendResult(Long result) {
        SplashActivity.SplashHandler handler = activity.handler;
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(1, result);
        long elapsed = System.currentTimeMillis() - activity.startTime;
        handler.sendMessageDelayed(msg, Math.max(0L, activity.minSplashTime - elapsed));
    }
}
