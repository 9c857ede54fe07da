package com.fenberix.changke.provider.store;

import android.content.Context;

import com.fenberix.changke.network.http.msg.model.QueryMsgInfo;
import com.fenberix.changke.provider.dao.ChatMessageDao;
import com.fenberix.changke.provider.model.ChatMessage;

import de.greenrobot.event.EventBus;

/**
 * Keeps a received private message: it is stored unread in the receiver's conversation with the
 * sender and posted on the EventBus, where an open chat screen picks it up.
 */
public class ChatMessageStore {

    public static void save(Context context, QueryMsgInfo msgInfo) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setUserId(msgInfo.getToFenberixId());
        chatMessage.setChatUserId(msgInfo.getFenberixId());
        chatMessage.setNickname(msgInfo.getNickname());
        chatMessage.setIconUrl(msgInfo.getIconUrl());
        chatMessage.setContent(msgInfo.getMsgContent());
        chatMessage.setMsgType(msgInfo.getMsgContentType());
        chatMessage.setDirection(1);
        chatMessage.setMsgId(msgInfo.getUnique() != null ? msgInfo.getUnique() : msgInfo.getMsgId());
        chatMessage.setConversationId(ChatMessageDao.queryConversationId(context, chatMessage.getUserId(), chatMessage.getChatUserId()));
        chatMessage.setTime(msgInfo.getTimestamp());
        chatMessage.setStatus(0);
        chatMessage.setReadState(1);
        ChatMessageDao.insert(context, chatMessage);
        EventBus.getDefault().post(chatMessage);
    }
}
