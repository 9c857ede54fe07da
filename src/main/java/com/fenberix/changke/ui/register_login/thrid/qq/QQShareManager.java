/*
 * Shares a web page to QQ chat or Qzone. share picks the target from shareWay: QQ_SHARE_TYPE (1)
 * fills a Bundle with QQShare keys, QZONE_SHARE_TYPE (0) fills one with Qzone keys and a one-item
 * image list, and any other value does nothing. The SDK call is posted to the main handler, and
 * its outcome is posted on EventBus as a ShareCallbackEvent: 0 success, 1 cancel, 2 failure, each
 * with a localized message. onActivityResult hands results to the SDK with that same listener.
 */
package com.fenberix.changke.ui.register_login.thrid.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.fenberix.changke.R;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.fenberix.changke.ui.register_login.thrid.ShareCallbackEvent;
import com.fenberix.changke.ui.register_login.thrid.model.IShareManager;
import com.fenberix.changke.ui.register_login.thrid.model.ShareContent;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class QQShareManager implements IShareManager {
    private String mAppId;
    private Tencent mTencent;

    /**
     * Values accepted for shareWay in share.
     */
    public static final int QZONE_SHARE_TYPE = 0;
    public static final int QQ_SHARE_TYPE = 1;

    QzoneShare mQzoneShare;
    /**
     * Both share objects exist only when the QQ app id is non-empty; otherwise they stay null and
     * the posted runnables skip sharing silently.
     */
    QQShare mQQShare;
    Context mContext;

    public QQShareManager(Context context) {
        mContext = context;
        mAppId = ShareBlock.getInstance().getQQAppId();
        if (!TextUtils.isEmpty(mAppId)) {
            mTencent = Tencent.createInstance(mAppId, mContext);
            mQQShare = new QQShare(mContext, mTencent.getQQToken());
            mQzoneShare = new QzoneShare(mContext, mTencent.getQQToken());
        }
    }

    /**
     * Shared by QQ and Qzone shares and by onActivityResult, so subscribers tell outcomes apart by
     * the event code alone.
     */
    final IUiListener iUiListener = new IUiListener() { //分享回调
        @Override
        public void onComplete(Object o) {
            EventBus.getDefault().post(new ShareCallbackEvent(0, mContext.getString(R.string.share_success)));
        }

        @Override
        public void onError(UiError uiError) {
            EventBus.getDefault().post(new ShareCallbackEvent(2, mContext.getString(R.string.share_failed)));
        }

        @Override
        public void onCancel() {
            EventBus.getDefault().post(new ShareCallbackEvent(1, mContext.getString(R.string.share_cancel)));
        }
    };

    /**
     * 根据不同的分享类型调用不同的分享方法
     *
     * @param type
     * @param shareContent
     */
    private void shareWebPage(int type, ShareContent shareContent) {
        // A fresh Bundle per call, filled by whichever branch is taken.
        Bundle bundle = new Bundle();
        // No default branch: a shareWay outside the two constants builds nothing and posts no
        // event.
        switch (type) {
            case QZONE_SHARE_TYPE:
                shareWebPageQzone((Activity) mContext, shareContent, bundle);
                break;
            case QQ_SHARE_TYPE:
                shareWebPageQQ((Activity) mContext, shareContent, bundle);
                break;
        }
    }

    /**
     * 回调qq的接口shareToQzone
     *
     * @param activity
     * @param shareContent
     * @param bundle
     */
    private void shareWebPageQzone(Activity activity, ShareContent shareContent, Bundle bundle) {
        // Qzone keys are literal strings, unlike the QQ branch, which uses QQShare constants.
        bundle.putString("title", shareContent.getTitle());
        bundle.putString("targetUrl", shareContent.getURL());
        bundle.putString("summary", shareContent.getContent());
        bundle.putInt("req_type", 1);
        // Qzone takes a list of image URLs; here it has exactly one element, the content's image
        // URL.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(shareContent.getImageUrl());
        bundle.putStringArrayList("imageUrl",
                arrayList);
        doShareToQzone(activity, bundle);
    }


    /**
     * 回调qq的接口shareToQQ
     *
     * @param activity
     * @param shareContent
     * @param bundle
     */
    private void shareWebPageQQ(Activity activity, ShareContent shareContent, Bundle bundle) {
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareContent.getTitle());
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareContent.getURL());
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent.getContent());
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareContent.getImageUrl());
        doShareToQQ(activity, bundle);
    }

    private void doShareToQQ(final Activity activity, final Bundle bundle) {
        // The share call runs later on the SDK's main thread handler, not inside share itself.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mQQShare != null) {
                    mQQShare.shareToQQ(activity, bundle, iUiListener);
                }
            }
        });
    }


    private void doShareToQzone(final Activity activity, final Bundle bundle) {


        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mQzoneShare != null) {
                    mQzoneShare.shareToQzone(activity, bundle, iUiListener);
                }
            }
        });
    }


    @Override
    public void share(ShareContent shareContent, int shareWay) {
        // The target comes from the shareWay argument, not from shareContent.getShareWay().
        shareWebPage(shareWay, shareContent);
    }

    @Override
    public void onHandleIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the SDK with no request-code check, unlike QQLoginManager.
        Tencent.handleResultData(data, iUiListener);
    }

}
