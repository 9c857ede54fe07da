package com.fenberix.changke.provider.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenberix.changke.provider.ChangKeDatabaseHelper;
import com.fenberix.changke.provider.model.ChatMessage;
import com.fenberix.changke.provider.table.ChatMessageTable;
import com.fenberix.changke.util.IdGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes chat_message. Writes go through ChangKeProvider, so the conversation list and
 * other observers of ChatMessageTable.CONTENT_URI see them; reads of one conversation go to the
 * database directly.
 */
public class ChatMessageDao {

    /** A message shows its time when the message before it in the conversation is older than this. */
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000L;

    private static final String CONVERSATION = "fenberix_id=? AND user_id=?";

    private static SQLiteDatabase db(Context context) {
        return ChangKeDatabaseHelper.getInstance(context).getReadableDatabase();
    }

    private static String[] conversation(Long userId, Long chatUserId) {
        return new String[]{String.valueOf(userId), String.valueOf(chatUserId)};
    }

    /**
     * The id of the conversation between the two users, or a new one when they have none yet.
     */
    public static String queryConversationId(Context context, Long userId, Long chatUserId) {
        String conversationId = null;
        Cursor cursor = db(context).query(ChatMessageTable.TABLE_NAME, new String[]{"conversation_id"}, CONVERSATION,
                conversation(userId, chatUserId), null, null, "_id DESC", "1");
        if (cursor.moveToFirst()) {
            conversationId = cursor.getString(0);
        }
        cursor.close();
        return conversationId != null ? conversationId : IdGenerator.generateId();
    }

    /**
     * Stores the message. It shows its time when it is the conversation's first message or comes
     * more than five minutes after the one before, and it keeps the conversation's pinned time.
     */
    public static void insert(Context context, ChatMessage message) {
        Long lastTime = null;
        long topTime = 0L;
        Cursor cursor = db(context).query(ChatMessageTable.TABLE_NAME, new String[]{"msg_time", "top_time"}, CONVERSATION,
                conversation(message.getUserId(), message.getChatUserId()), null, null, "_id DESC", "1");
        if (cursor.moveToFirst()) {
            lastTime = cursor.getLong(0);
            topTime = cursor.getLong(1);
        }
        cursor.close();
        long time = message.getTime() == null ? 0L : message.getTime();
        message.setShowTime(lastTime == null || time - lastTime > SHOW_TIME_INTERVAL ? 1 : 0);
        message.setTopTime(topTime);

        ContentValues values = new ContentValues();
        values.put("fenberix_id", message.getUserId());
        values.put("user_id", message.getChatUserId());
        values.put("user_icon", message.getIconUrl());
        values.put("user_name", message.getNickname());
        values.put("type", message.getMsgType());
        values.put("msg_time", message.getTime());
        values.put("msg_content", message.getContent());
        values.put("msg_from", message.getDirection());
        values.put("read_state", message.getReadState());
        values.put("send_state", message.getStatus());
        values.put("show_time", message.getShowTime());
        values.put("msg_unique", message.getMsgId());
        values.put("top_time", message.getTopTime());
        values.put("conversation_id", message.getConversationId());
        context.getContentResolver().insert(ChatMessageTable.CONTENT_URI, values);
    }

    /**
     * One page of the conversation, newest first: pageSize messages after the newest offset ones.
     */
    public static List<ChatMessage> queryMessages(Context context, Long userId, Long chatUserId, int pageSize, int offset) {
        List<ChatMessage> messages = new ArrayList<>();
        Cursor cursor = db(context).rawQuery("SELECT * FROM " + ChatMessageTable.TABLE_NAME + " WHERE " + CONVERSATION
                        + " ORDER BY _id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(userId), String.valueOf(chatUserId), String.valueOf(pageSize), String.valueOf(offset)});
        while (cursor.moveToNext()) {
            ChatMessage message = new ChatMessage();
            message.setUserId(cursor.getLong(cursor.getColumnIndex("fenberix_id")));
            message.setChatUserId(cursor.getLong(cursor.getColumnIndex("user_id")));
            message.setIconUrl(cursor.getString(cursor.getColumnIndex("user_icon")));
            message.setNickname(cursor.getString(cursor.getColumnIndex("user_name")));
            message.setMsgType(cursor.getString(cursor.getColumnIndex("type")));
            message.setTime(cursor.getLong(cursor.getColumnIndex("msg_time")));
            message.setContent(cursor.getString(cursor.getColumnIndex("msg_content")));
            message.setDirection(cursor.getInt(cursor.getColumnIndex("msg_from")));
            message.setReadState(cursor.getInt(cursor.getColumnIndex("read_state")));
            message.setStatus(cursor.getInt(cursor.getColumnIndex("send_state")));
            message.setShowTime(cursor.getInt(cursor.getColumnIndex("show_time")));
            message.setMsgId(cursor.getString(cursor.getColumnIndex("msg_unique")));
            message.setTopTime(cursor.getLong(cursor.getColumnIndex("top_time")));
            message.setConversationId(cursor.getString(cursor.getColumnIndex("conversation_id")));
            messages.add(message);
        }
        cursor.close();
        return messages;
    }

    /** Sets the send state (0 sent, 1 sending, 2 failed) of the message with this id. */
    public static void updateStatus(Context context, String msgId, int status) {
        ContentValues values = new ContentValues();
        values.put("send_state", status);
        context.getContentResolver().update(ChatMessageTable.CONTENT_URI, values, "msg_unique=?", new String[]{msgId});
    }

    /** Sets the unread state of every message of the conversation (0 = all read). */
    public static void updateUnreadCount(Context context, Long userId, Long chatUserId, int count) {
        ContentValues values = new ContentValues();
        values.put("read_state", count);
        context.getContentResolver().update(ChatMessageTable.CONTENT_URI, values, CONVERSATION, conversation(userId, chatUserId));
    }

    /** Pins the conversation at topTime, or unpins it with 0. */
    public static void updateTopTime(Context context, Long userId, Long chatUserId, long topTime) {
        ContentValues values = new ContentValues();
        values.put("top_time", topTime);
        context.getContentResolver().update(ChatMessageTable.CONTENT_URI, values, CONVERSATION, conversation(userId, chatUserId));
    }

    /** Deletes every message of the conversation. */
    public static void deleteChat(Context context, Long userId, Long chatUserId) {
        context.getContentResolver().delete(ChatMessageTable.CONTENT_URI, CONVERSATION, conversation(userId, chatUserId));
    }
}
