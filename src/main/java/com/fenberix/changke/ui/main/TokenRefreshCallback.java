package com.fenberix.changke.ui.main;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.RefreshTokenResp;
import com.fenberix.changke.uimodel.UserSession;

import okhttp3.Call;

/**
 * Answer of /auth/user/refreshToken: a new token replaces the stored one. A refused token has
 * already been reported by Base64Callback (ErrorToken), which the main screen handles.
 */
class TokenRefreshCallback extends Base64Callback<RefreshTokenResp> {
    private final MainActivity activity;

    TokenRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.d("refreshToken failed: " + e);
    }

    @Override
    public void onResponse(RefreshTokenResp resp) {
        if (ResultCode.SUCCESS.equals(resp.getResult()) && resp.getToken() != null) {
            UserSession.getInstance().setToken(resp.getToken());
        }
    }
}
