/* Stand-in for the Tencent (QQ) open SDK's QzoneShare: no QQ app here, so shareToQzone is answered "done"
 * ({"ret":0}) as the activity result of request 10104 (AssistActivity), which Tencent.handleResultData gives to the
 * listener. */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.AssistActivity;
import com.tencent.tauth.IUiListener;

public class QzoneShare {
    public static final int REQUEST_QZONE_SHARE = 10104;

    public QzoneShare(Context context, QQToken token) {
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        AssistActivity.ask(activity, REQUEST_QZONE_SHARE, "{\"ret\":0}", listener);
    }
}
