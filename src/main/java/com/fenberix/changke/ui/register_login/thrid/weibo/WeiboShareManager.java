package com.fenberix.changke.ui.register_login.thrid.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.fenberix.changke.ui.register_login.thrid.ShareCallbackEvent;
import com.fenberix.changke.ui.register_login.thrid.model.IShareManager;
import com.fenberix.changke.ui.register_login.thrid.model.ShareContent;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

import de.greenrobot.event.EventBus;

/**
 * Shares a web page to Weibo and posts the outcome as a ShareCallbackEvent. The answer comes back
 * as an activity result or a new intent. The context must be an Activity.
 */
public class WeiboShareManager implements IShareManager, IWeiboHandler.Response {
    private final Context mContext;
    private final IWeiboShareAPI mWeiboShareAPI;

    public WeiboShareManager(Context context) {
        mContext = context;
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, ShareBlock.getInstance().getWeiboAppKey());
        mWeiboShareAPI.registerApp();
    }

    @Override
    public void share(ShareContent shareContent, int shareWay) {
        TextObject textObject = new TextObject();
        textObject.text = shareContent.getContent();
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.title = shareContent.getTitle();
        webpageObject.description = shareContent.getContent();
        webpageObject.actionUrl = shareContent.getURL();
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = textObject;
        message.mediaObject = webpageObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        mWeiboShareAPI.sendRequest((Activity) mContext, request);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mWeiboShareAPI.handleWeiboResponse(data, this);
    }

    @Override
    public void onResponse(BaseResponse response) {
        switch (response.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                EventBus.getDefault().post(new ShareCallbackEvent(0, mContext.getString(R.string.share_success)));
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                EventBus.getDefault().post(new ShareCallbackEvent(1, mContext.getString(R.string.share_cancel)));
                break;
            default:
                EventBus.getDefault().post(new ShareCallbackEvent(2, mContext.getString(R.string.share_failed)));
                break;
        }
    }
}
