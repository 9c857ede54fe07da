package com.fenberix.changke.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat starts this activity with its answer to a sign-in or share request. The answer goes to
 * the manager that sent the request (matched by transaction), then the activity closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final Map<String, IWXAPIEventHandler> WAITING = new HashMap<>();
    private IWXAPI api;

    /** handler gets the answer to the request sent with this transaction, once. */
    public static void waitFor(String transaction, IWXAPIEventHandler handler) {
        synchronized (WAITING) {
            WAITING.put(transaction, handler);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ShareBlock.getInstance().getWechatAppId(), true);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        IWXAPIEventHandler handler;
        synchronized (WAITING) {
            handler = WAITING.remove(resp.transaction);
        }
        if (handler != null) {
            handler.onResp(resp);
        }
    }
}
