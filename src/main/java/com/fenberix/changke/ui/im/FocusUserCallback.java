package com.fenberix.changke.ui.im;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.UserFocusResp;

import okhttp3.Call;

/**
 * Answer of /auth/user/focus: the partner's follow state becomes the one the server holds, so the
 * menu offers the other action next time.
 */
class FocusUserCallback extends Base64Callback<UserFocusResp> {

    private final ImChatActivity activity;

    FocusUserCallback(ImChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        ResultCode.showResult(activity, ResultCode.DEFAULT);
    }

    @Override
    public void onResponse(UserFocusResp resp) {
        if (ResultCode.SUCCESS.equals(resp.getResult()) && activity.userInfo != null) {
            activity.userInfo.setIsFocusedByMe(resp.getFocus());
        }
        ResultCode.showResult(activity, resp.getResult());
    }
}
