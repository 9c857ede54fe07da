package com.fenberix.changke.ui.im.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.provider.model.ChatMessage;

/**
 * A row of the chat list: shows one message. The context and the other user's info are set by
 * the adapter.
 */
public abstract class BaseChatHolder extends RecyclerView.ViewHolder {

    private Context context;
    private QueryUserInfo userInfo;

    public BaseChatHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public QueryUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(QueryUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public abstract void bindMessage(ChatMessage msg);

    /** A tap on a failed message's resend mark. */
    public interface ResetMessageListener {
        void onResetMessageClick(ChatMessage chatMessage);
    }
}
