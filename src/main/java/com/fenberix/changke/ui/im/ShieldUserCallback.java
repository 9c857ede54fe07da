package com.fenberix.changke.ui.im;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.ShieldUserResp;

import okhttp3.Call;

/**
 * Answer of /auth/user/shieldUser: the partner's block state becomes the one the server holds, so
 * the menu offers the other action next time.
 */
class ShieldUserCallback extends Base64Callback<ShieldUserResp> {

    private final ImChatActivity activity;

    ShieldUserCallback(ImChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        ResultCode.showResult(activity, ResultCode.DEFAULT);
    }

    @Override
    public void onResponse(ShieldUserResp resp) {
        if (ResultCode.SUCCESS.equals(resp.getResult()) && activity.userInfo != null) {
            activity.userInfo.setIsShieldedByMe(resp.getShield());
        }
        ResultCode.showResult(activity, resp.getResult());
    }
}
