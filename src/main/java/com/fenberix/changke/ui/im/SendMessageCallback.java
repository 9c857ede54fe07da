package com.fenberix.changke.ui.im;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.HttpErrorResp;
import com.fenberix.changke.provider.model.ChatMessage;

import okhttp3.Call;

/**
 * Answer of /auth/msg/sendPrivateMsg: the message's send state becomes 0 (sent) or 2 (failed, it
 * can be resent).
 */
class SendMessageCallback extends Base64Callback<HttpErrorResp> {

    private final ImChatActivity activity;
    private final ChatMessage chatMessage;

    SendMessageCallback(ImChatActivity activity, ChatMessage chatMessage) {
        this.activity = activity;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.updateMessageStatus(chatMessage.getMsgId(), 2);
    }

    @Override
    public void onResponse(HttpErrorResp resp) {
        activity.updateMessageStatus(chatMessage.getMsgId(), ResultCode.SUCCESS.equals(resp.getResult()) ? 0 : 2);
    }
}
