package com.fenberix.changke.thrid.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenberix.changke.thrid.ShareCallbackEvent;
import com.fenberix.changke.thrid.share.ShareContent;
import com.fenberix.changke.thrid.share.ShareHandler;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Shares a web page to Qzone (shareWay 0) or QQ (shareWay 1). QQ answers as an activity result.
 */
public class QQShareManager implements ShareHandler {
    private final Activity activity;
    private final QQShare qqShare;
    private final QzoneShare qzoneShare;

    public QQShareManager(Activity activity) {
        this.activity = activity;
        Tencent tencent = Tencent.createInstance(ShareBlock.getInstance().getQQAppId(), activity);
        qqShare = new QQShare(activity, tencent.getQQToken());
        qzoneShare = new QzoneShare(activity, tencent.getQQToken());
    }

    @Override
    public void share(ShareContent shareContent, int shareWay) {
        Bundle bundle = new Bundle();
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareContent.getTitle());
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareContent.getUrl());
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent.getContent());
        if (shareWay == 0) {
            bundle.putInt("req_type", 1);
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(shareContent.getImageUrl());
            bundle.putStringArrayList("imageUrl", imageUrls);
            qzoneShare.shareToQzone(activity, bundle, shareListener);
        } else {
            bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareContent.getImageUrl());
            qqShare.shareToQQ(activity, bundle, shareListener);
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    @Override
    public void onHandleIntent(Intent intent) {
    }

    private final IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            EventBus.getDefault().post(new ShareCallbackEvent(0));
        }

        @Override
        public void onError(UiError uiError) {
            EventBus.getDefault().post(new ShareCallbackEvent(2));
        }

        @Override
        public void onCancel() {
            EventBus.getDefault().post(new ShareCallbackEvent(1));
        }
    };
}
