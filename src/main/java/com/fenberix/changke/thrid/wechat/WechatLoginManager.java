package com.fenberix.changke.thrid.wechat;

import android.content.Context;
import android.content.Intent;

import com.fenberix.changke.config.Constants;
import com.fenberix.changke.thrid.common.ThirdLoginInfo;
import com.fenberix.changke.thrid.common.ThirdLoginListener;
import com.fenberix.changke.thrid.common.ThirdLoginManager;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.fenberix.changke.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;



/**
 * WeChat sign-in: WeChat answers through WXEntryActivity with the user's openid and an auth code.
 */
public class WechatLoginManager implements ThirdLoginManager, IWXAPIEventHandler {
    private final IWXAPI api;
    private ThirdLoginListener listener;

    public WechatLoginManager(Context context) {
        api = WXAPIFactory.createWXAPI(context, ShareBlock.getInstance().getWechatAppId(), true);
        api.registerApp(ShareBlock.getInstance().getWechatAppId());
    }

    @Override
    public void login(ThirdLoginListener listener) {
        this.listener = listener;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "changke_login";
        req.transaction = "login" + System.currentTimeMillis();
        WXEntryActivity.waitFor(req.transaction, this);
        api.sendReq(req);
    }

    /**
     * WeChat answers through WXEntryActivity, not by activity result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onThirdLoginCancel();
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            listener.onThirdLoginError();
        } else {
            listener.onComplete(new ThirdLoginInfo(Constants.threeByte, resp.openId, null, null, ((SendAuth.Resp) resp).code));
        }
    }
}
