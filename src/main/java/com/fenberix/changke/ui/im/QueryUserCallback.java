package com.fenberix.changke.ui.im;

import android.os.Message;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.QueryUserInfoResp;

import okhttp3.Call;

/**
 * Answer of /user/queryUserInfo for the chat partner: the info goes to the chat handler (message 2).
 */
class QueryUserCallback extends Base64Callback<QueryUserInfoResp> {

    private final ImChatActivity activity;

    QueryUserCallback(ImChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(QueryUserInfoResp resp) {
        if (ResultCode.SUCCESS.equals(resp.getResult()) && resp.getUserInfo() != null) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = resp.getUserInfo();
            activity.messageHandler.sendMessage(message);
        }
    }
}
