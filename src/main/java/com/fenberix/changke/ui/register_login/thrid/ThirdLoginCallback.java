package com.fenberix.changke.ui.register_login.thrid;

import android.content.Context;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.third.ThirdLoginResp;
import com.fenberix.changke.network.http.user.model.QueryUserBindInfo;
import com.fenberix.changke.ui.register_login.thrid.model.PlatformActionListener;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.utils.ToastUtil2;

import okhttp3.Call;

/**
 * The server's answer to a Weibo or WeChat login (/third/thirdLogin), handled as QQLoginManager
 * handles it: on SUCCESS the session is stored and the listener gets the phone bind state.
 */
public class ThirdLoginCallback extends Base64Callback<ThirdLoginResp> {
    private final Context mContext;
    private final PlatformActionListener mPlatformActionListener;

    public ThirdLoginCallback(Context context, PlatformActionListener platformActionListener) {
        mContext = context;
        mPlatformActionListener = platformActionListener;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil2.showShortToast(mContext, R.string.network_request_error);
    }

    @Override
    public void onResponse(ThirdLoginResp resp) {
        ResultCode.handleResult(mContext, resp.getResult());
        if (resp.getResult().equals(ResultCode.SUCCESS)) {
            UserSession.getInstance().setFenberixId(resp.getFenberixId());
            UserSession.getInstance().setToken(resp.getToken());
            QueryUserBindInfo bindInfo = resp.getUserBindInfo();
            if (bindInfo.getPhoneBindState().equals("1")) {
                UserSession.getInstance().setPhone(bindInfo.getPhone());
                UserSession.getInstance().setPassword(resp.getPassword());
            }
            if (mPlatformActionListener != null) {
                mPlatformActionListener.onComplete(bindInfo.getPhoneBindState());
            }
        }
    }
}
