/* Stand-in for the Weibo SDK: the app key (with redirect URL and scope) that sign-in is asked with. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String mAppKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        mAppKey = appKey;
    }

    public String getAppKey() {
        return mAppKey;
    }
}
