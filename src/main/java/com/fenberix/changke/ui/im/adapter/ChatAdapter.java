package com.fenberix.changke.ui.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.provider.model.ChatMessage;
import com.fenberix.changke.ui.im.adapter.viewholder.BaseChatHolder;
import com.fenberix.changke.ui.im.adapter.viewholder.LeftChatHolder;
import com.fenberix.changke.ui.im.adapter.viewholder.RightChatHolder;

import java.util.List;

/**
 * The messages of one conversation, oldest first: received ones on the left with the other user's
 * avatar, sent ones on the right with their send state.
 */
public class ChatAdapter extends RecyclerView.Adapter<BaseChatHolder> {

    private static final int TYPE_SENT = 0;
    private static final int TYPE_RECEIVED = 1;

    private final Context context;
    private QueryUserInfo userInfo;
    private final List<ChatMessage> messages;
    private final BaseChatHolder.ResetMessageListener resetMessageListener;

    public ChatAdapter(Context context, QueryUserInfo userInfo, List<ChatMessage> messages,
                       BaseChatHolder.ResetMessageListener resetMessageListener) {
        this.context = context;
        this.userInfo = userInfo;
        this.messages = messages;
        this.resetMessageListener = resetMessageListener;
    }

    public void setUserInfo(QueryUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getDirection() == 1 ? TYPE_RECEIVED : TYPE_SENT;
    }

    @Override
    public BaseChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_RECEIVED) {
            return new LeftChatHolder.TextHolder(context, userInfo,
                    inflater.inflate(R.layout.listitem_chat_left_text, parent, false));
        }
        return new RightChatHolder.TextHolder(context,
                inflater.inflate(R.layout.listitem_chat_right_text, parent, false), resetMessageListener);
    }

    @Override
    public void onBindViewHolder(BaseChatHolder holder, int position) {
        holder.setUserInfo(userInfo);
        holder.bindMessage(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
