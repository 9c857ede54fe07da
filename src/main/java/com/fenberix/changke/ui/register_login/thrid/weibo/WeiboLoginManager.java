package com.fenberix.changke.ui.register_login.thrid.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenberix.changke.logic.ThirdLogic;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.fenberix.changke.ui.register_login.thrid.ThirdLoginCallback;
import com.fenberix.changke.ui.register_login.thrid.model.ILoginManager;
import com.fenberix.changke.ui.register_login.thrid.model.PlatformActionListener;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo sign-in, then login to the server with third type "2". The Weibo answer arrives as an
 * activity result; the screen hands it to getSsoHandler().authorizeCallBack. The context must be
 * an Activity.
 */
public class WeiboLoginManager implements ILoginManager {
    private static SsoHandler sSsoHandler;
    private final Context mContext;
    private PlatformActionListener mPlatformActionListener;

    public WeiboLoginManager(Context context) {
        mContext = context;
    }

    /**
     * The handler of the latest login, or null before any.
     */
    public static SsoHandler getSsoHandler() {
        return sSsoHandler;
    }

    @Override
    public void login(PlatformActionListener platformActionListener) {
        mPlatformActionListener = platformActionListener;
        ShareBlock shareBlock = ShareBlock.getInstance();
        sSsoHandler = new SsoHandler((Activity) mContext, new AuthInfo(mContext, shareBlock.getWeiboAppKey(),
                shareBlock.getWeiboRedirectUrl(), shareBlock.getWeiboScope()));
        sSsoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
                if (token != null && token.isSessionValid()) {
                    ThirdLogic.thirdLoginReq(mContext, "2", token.getToken(), ShareBlock.getInstance().getWeiboAppKey(),
                            token.getUid(), new ThirdLoginCallback(mContext, mPlatformActionListener));
                } else {
                    mPlatformActionListener.onError();
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                mPlatformActionListener.onError();
            }

            @Override
            public void onCancel() {
                mPlatformActionListener.onCancel();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sSsoHandler != null) {
            sSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
