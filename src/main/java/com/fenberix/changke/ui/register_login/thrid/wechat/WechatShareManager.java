package com.fenberix.changke.ui.register_login.thrid.wechat;

import android.content.Context;
import android.content.Intent;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.fenberix.changke.ui.register_login.thrid.ShareCallbackEvent;
import com.fenberix.changke.ui.register_login.thrid.model.IShareManager;
import com.fenberix.changke.ui.register_login.thrid.model.ShareContent;
import com.fenberix.changke.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * Shares a web page to a WeChat chat (shareWay 0) or to Moments (shareWay 1) and posts the
 * outcome as a ShareCallbackEvent. WeChat answers through WXEntryActivity.
 */
public class WechatShareManager implements IShareManager, IWXAPIEventHandler {
    private final Context mContext;
    private final IWXAPI mWXApi;

    public WechatShareManager(Context context) {
        mContext = context;
        mWXApi = WXAPIFactory.createWXAPI(context, ShareBlock.getInstance().getWechatAppId(), true);
        mWXApi.registerApp(ShareBlock.getInstance().getWechatAppId());
    }

    @Override
    public void share(ShareContent shareContent, int shareWay) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareContent.getURL()));
        message.title = shareContent.getTitle();
        message.description = shareContent.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = shareWay == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WXEntryActivity.waitFor(req.transaction, this);
        mWXApi.sendReq(req);
    }

    @Override
    public void onHandleIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new ShareCallbackEvent(0, mContext.getString(R.string.share_success)));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            EventBus.getDefault().post(new ShareCallbackEvent(1, mContext.getString(R.string.share_cancel)));
        } else {
            EventBus.getDefault().post(new ShareCallbackEvent(2, mContext.getString(R.string.share_failed)));
        }
    }
}
