/* Stand-in for the Tencent (QQ) open SDK's Tencent class. No QQ app or QQ server here: login makes the QQ identity
 * from its input (openid from the app id and the app's package, a fresh access token from the openid and a
 * sign-in counter) and hands it back, as the QQ app does, as the activity result of request 11101 (AssistActivity).
 * handleResultData / onActivityResultData then give that answer to the listeners. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.AssistActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    private static Tencent sInstance;
    private static int sLogins;
    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (sInstance == null || !sInstance.mToken.getAppId().equals(appId)) {
            sInstance = new Tencent(appId);
        }
        return sInstance;
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    public void logout(Context context) {
        mToken.setAccessToken(null, "0");
        mToken.setOpenId(null);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = hash(mToken.getAppId() + "/" + activity.getPackageName()).toUpperCase();
        String accessToken;
        synchronized (Tencent.class) {
            accessToken = hash(openId + "/" + (++sLogins) + "/" + scope).toUpperCase();
        }
        try {
            JSONObject answer = new JSONObject().put("ret", 0).put("openid", openId)
                    .put("access_token", accessToken).put("expires_in", "7776000");
            AssistActivity.ask(activity, REQUEST_LOGIN, answer.toString(), listener);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
        return 0;
    }

    /** Gives the answer carried by an AssistActivity result to the listener; false when data carries none. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        String answer = data == null ? null : data.getStringExtra(AssistActivity.KEY_RESPONSE);
        if (answer == null) {
            return false;
        }
        try {
            listener.onComplete(new JSONObject(answer));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), answer));
        }
        return true;
    }

    /** Gives the answer to the listener that was handed to the request of this code (login's, share's). */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        IUiListener waiting = AssistActivity.takeListener(requestCode);
        if (waiting == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            waiting.onCancel();
            return true;
        }
        return handleResultData(data, waiting);
    }

    static String hash(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes()).toString().replace("-", "");
    }
}
