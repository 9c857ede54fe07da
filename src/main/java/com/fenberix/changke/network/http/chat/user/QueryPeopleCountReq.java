/*
 * Signal that asks for the number of people in one chat channel, identified by chatId.
 */
package com.fenberix.changke.network.http.chat.user;

import com.fenberix.changke.network.http.chat.BaseSignal;

public class QueryPeopleCountReq extends BaseSignal{
    private String chatId;



    /**
     * Leaves chatId null until setChatId is called.
     */
    public QueryPeopleCountReq() {
    }

    /**
     * Prints QueryPeopleCountReq:{chatId:...}, with "null" for an unset id.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("QueryPeopleCountReq:{");
        builder.append("chatId:").append(chatId);
        builder.append("}");
        return builder.toString();
    }

    /** 频道id */
    public String getChatId() {
        return chatId;
    }
    public void  setChatId(String chatId) {
        this.chatId = chatId;
    }
}
