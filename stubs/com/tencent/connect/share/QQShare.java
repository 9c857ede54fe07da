/* Stand-in for the Tencent (QQ) open SDK's QQShare: no QQ app here, so shareToQQ is answered "done" ({"ret":0})
 * as the activity result of request 10103 (AssistActivity), which Tencent.handleResultData gives to the listener. */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.AssistActivity;
import com.tencent.tauth.IUiListener;

public class QQShare {
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final int REQUEST_QQ_SHARE = 10103;

    public QQShare(Context context, QQToken token) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        AssistActivity.ask(activity, REQUEST_QQ_SHARE, "{\"ret\":0}", listener);
    }
}
