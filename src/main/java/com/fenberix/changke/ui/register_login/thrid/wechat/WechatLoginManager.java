package com.fenberix.changke.ui.register_login.thrid.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenberix.changke.logic.ThirdLogic;
import com.fenberix.changke.thrid.common.ThirdLoginInfo;
import com.fenberix.changke.thrid.common.ThirdLoginListener;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.fenberix.changke.ui.register_login.thrid.ThirdLoginCallback;
import com.fenberix.changke.ui.register_login.thrid.model.ILoginManager;
import com.fenberix.changke.ui.register_login.thrid.model.PlatformActionListener;

/**
 * WeChat sign-in (through thrid.wechat.WechatLoginManager), then login to the server with third
 * type "3".
 */
public class WechatLoginManager implements ILoginManager {
    private final Context mContext;
    private final com.fenberix.changke.thrid.wechat.WechatLoginManager mWechatLoginManager;

    public WechatLoginManager(Context context) {
        mContext = context;
        mWechatLoginManager = new com.fenberix.changke.thrid.wechat.WechatLoginManager(context);
    }

    @Override
    public void login(final PlatformActionListener platformActionListener) {
        mWechatLoginManager.login(new ThirdLoginListener() {
            @Override
            public void onComplete(ThirdLoginInfo info) {
                if (TextUtils.isEmpty(info.getUserUniqueId())) {
                    platformActionListener.onError();
                    return;
                }
                ThirdLogic.thirdLoginReq(mContext, "3", info.getToken(), ShareBlock.getInstance().getWechatAppId(),
                        info.getUserUniqueId(), new ThirdLoginCallback(mContext, platformActionListener));
            }

            @Override
            public void onThirdLoginError() {
                platformActionListener.onError();
            }

            @Override
            public void onThirdLoginCancel() {
                platformActionListener.onCancel();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mWechatLoginManager.onActivityResult(requestCode, resultCode, data);
    }
}
