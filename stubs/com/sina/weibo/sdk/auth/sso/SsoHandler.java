/* Stand-in for the Weibo SDK's SsoHandler. No Weibo app or server here: authorize makes the Weibo identity from its
 * input (uid from the app key and the app's package, a fresh access token from the uid and a sign-in counter) and
 * hands it back, as the Weibo app does, as the activity result of request 32973 (WeiboSdkBrowser);
 * authorizeCallBack gives it to the listener (onComplete; onCancel when the result is not OK). */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.component.WeiboSdkBrowser;

import java.util.UUID;

public class SsoHandler {
    public static final int REQUEST_CODE_SSO_AUTH = 32973;
    private static int sAuths;
    private final Activity mActivity;
    private final AuthInfo mAuthInfo;
    private WeiboAuthListener mListener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        mActivity = activity;
        mAuthInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        mListener = listener;
        String uid = Long.toString(UUID.nameUUIDFromBytes((mAuthInfo.getAppKey() + "/" + mActivity.getPackageName())
                .getBytes()).getMostSignificantBits() & Long.MAX_VALUE);
        int n;
        synchronized (SsoHandler.class) {
            n = ++sAuths;
        }
        String token = "2.00" + UUID.nameUUIDFromBytes((uid + "/" + n).getBytes()).toString().replace("-", "");
        mActivity.startActivityForResult(new Intent(mActivity, WeiboSdkBrowser.class).putExtra("uid", uid)
                .putExtra("access_token", token).putExtra("expires_in", "157679999"), REQUEST_CODE_SSO_AUTH);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || mListener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            mListener.onComplete(data.getExtras());
        } else {
            mListener.onCancel();
        }
    }
}
