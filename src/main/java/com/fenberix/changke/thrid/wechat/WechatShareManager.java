package com.fenberix.changke.thrid.wechat;

import android.content.Context;
import android.content.Intent;

import com.fenberix.changke.thrid.ShareCallbackEvent;
import com.fenberix.changke.thrid.share.ShareContent;
import com.fenberix.changke.thrid.share.ShareHandler;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.fenberix.changke.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares a web page to a WeChat chat (shareWay 0) or to Moments (shareWay 1). WeChat answers
 * through WXEntryActivity.
 */
public class WechatShareManager implements ShareHandler, IWXAPIEventHandler {
    private final IWXAPI api;

    public WechatShareManager(Context context) {
        api = WXAPIFactory.createWXAPI(context, ShareBlock.getInstance().getWechatAppId(), true);
        api.registerApp(ShareBlock.getInstance().getWechatAppId());
    }

    @Override
    public void share(ShareContent shareContent, int shareWay) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareContent.getUrl()));
        message.title = shareContent.getTitle();
        message.description = shareContent.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = shareWay == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WXEntryActivity.waitFor(req.transaction, this);
        api.sendReq(req);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onHandleIntent(Intent intent) {
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new ShareCallbackEvent(0));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            EventBus.getDefault().post(new ShareCallbackEvent(1));
        } else {
            EventBus.getDefault().post(new ShareCallbackEvent(2));
        }
    }
}
