/* Stand-in for the Weibo SDK's WeiboShareSDK. No Weibo app here, so sendRequest is answered "done" (ERR_OK) as the
 * activity result of request REQUEST_CODE_SHARE (WeiboSdkBrowser); handleWeiboResponse, given that result's data
 * (or an intent with the same extras), hands the answer to onResponse. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.component.WeiboSdkBrowser;
import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {
    public static final int REQUEST_CODE_SHARE = 32974;
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final String EXTRA_TRANSACTION = "_weibo_transaction";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                activity.startActivityForResult(new Intent(activity, WeiboSdkBrowser.class)
                        .putExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_OK)
                        .putExtra(EXTRA_TRANSACTION, request.transaction), REQUEST_CODE_SHARE);
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResponse resp = new BaseResponse();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                response.onResponse(resp);
                return true;
            }
        };
    }
}
