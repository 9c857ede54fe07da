package com.fenberix.changke.thrid.weibo;

import android.app.Activity;
import android.content.Intent;

import com.fenberix.changke.thrid.ShareCallbackEvent;
import com.fenberix.changke.thrid.share.ShareContent;
import com.fenberix.changke.thrid.share.ShareHandler;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares a web page to Weibo. The answer comes back as an activity result or a new intent.
 */
public class WeiboShareManager implements ShareHandler, IWeiboHandler.Response {
    private final Activity activity;
    private final IWeiboShareAPI weiboShareAPI;

    public WeiboShareManager(Activity activity) {
        this.activity = activity;
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, ShareBlock.getInstance().getWeiboAppKey());
        weiboShareAPI.registerApp();
    }

    @Override
    public void share(ShareContent shareContent, int shareWay) {
        TextObject textObject = new TextObject();
        textObject.text = shareContent.getContent();
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.title = shareContent.getTitle();
        webpageObject.description = shareContent.getContent();
        webpageObject.actionUrl = shareContent.getUrl();
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = textObject;
        message.mediaObject = webpageObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        weiboShareAPI.sendRequest(activity, request);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        weiboShareAPI.handleWeiboResponse(data, this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        weiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse response) {
        switch (response.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                EventBus.getDefault().post(new ShareCallbackEvent(0));
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                EventBus.getDefault().post(new ShareCallbackEvent(1));
                break;
            default:
                EventBus.getDefault().post(new ShareCallbackEvent(2));
                break;
        }
    }
}
