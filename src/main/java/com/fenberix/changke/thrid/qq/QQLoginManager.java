package com.fenberix.changke.thrid.qq;

import android.app.Activity;
import android.content.Intent;

import com.fenberix.changke.config.Constants;
import com.fenberix.changke.thrid.common.ThirdLoginInfo;
import com.fenberix.changke.thrid.common.ThirdLoginListener;
import com.fenberix.changke.thrid.common.ThirdLoginManager;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in: the QQ answer (openid, access token) arrives as the result of request 11101, then
 * the QQ profile gives nickname and avatar.
 */
public class QQLoginManager implements ThirdLoginManager {
    private final Activity activity;
    private final Tencent tencent;
    private ThirdLoginListener listener;

    public QQLoginManager(Activity activity) {
        this.activity = activity;
        tencent = Tencent.createInstance(ShareBlock.getInstance().getQQAppId(), activity);
    }

    @Override
    public void login(ThirdLoginListener listener) {
        this.listener = listener;
        if (tencent.isSessionValid()) {
            tencent.logout(activity);
        }
        tencent.login(activity, "all", loginListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the QQ login activity
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }

    private final IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject values = (JSONObject) response;
            final String openId = values.optString("openid");
            final String token = values.optString("access_token");
            tencent.setAccessToken(token, values.optString("expires_in"));
            tencent.setOpenId(openId);
            new UserInfo(activity, tencent.getQQToken()).getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    JSONObject info = (JSONObject) response;
                    listener.onComplete(new ThirdLoginInfo(Constants.oneByte, openId, info.optString("nickname", null),
                            info.optString("figureurl_qq_2", null), token));
                }

                @Override
                public void onError(UiError uiError) {
                    listener.onThirdLoginError();
                }

                @Override
                public void onCancel() {
                    listener.onThirdLoginCancel();
                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            listener.onThirdLoginError();
        }

        @Override
        public void onCancel() {
            listener.onThirdLoginCancel();
        }
    };
}
