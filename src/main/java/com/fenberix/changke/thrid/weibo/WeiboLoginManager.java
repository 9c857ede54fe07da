package com.fenberix.changke.thrid.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenberix.changke.config.Constants;
import com.fenberix.changke.thrid.common.ThirdLoginInfo;
import com.fenberix.changke.thrid.common.ThirdLoginListener;
import com.fenberix.changke.thrid.common.ThirdLoginManager;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo sign-in: the Weibo answer (uid, access token) arrives as an activity result, which
 * onActivityResult hands to the SsoHandler.
 */
public class WeiboLoginManager implements ThirdLoginManager {
    private final SsoHandler ssoHandler;
    private ThirdLoginListener listener;

    public WeiboLoginManager(Activity activity) {
        ShareBlock shareBlock = ShareBlock.getInstance();
        ssoHandler = new SsoHandler(activity, new AuthInfo(activity, shareBlock.getWeiboAppKey(),
                shareBlock.getWeiboRedirectUrl(), shareBlock.getWeiboScope()));
    }

    @Override
    public void login(ThirdLoginListener listener) {
        this.listener = listener;
        ssoHandler.authorize(authListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    private final WeiboAuthListener authListener = new WeiboAuthListener() {
        @Override
        public void onComplete(Bundle values) {
            Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
            if (token != null && token.isSessionValid()) {
                listener.onComplete(new ThirdLoginInfo(Constants.twoByte, token.getUid(), null, null, token.getToken()));
            } else {
                listener.onThirdLoginError();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            listener.onThirdLoginError();
        }

        @Override
        public void onCancel() {
            listener.onThirdLoginCancel();
        }
    };
}
