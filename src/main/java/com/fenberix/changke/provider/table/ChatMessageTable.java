package com.fenberix.changke.provider.table;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.fenberix.changke.provider.ChangKeProvider;

/**
 * chat_message: one row per private message, kept per signed-in user (fenberix_id) and the other
 * user of the conversation (user_id, user_name, user_icon). msg_from 0 = sent by me, 1 = received;
 * read_state 1 = unread; send_state 0 = sent, 1 = sending, 2 = failed; show_time 1 = the time is
 * shown above the message; top_time > 0 = conversation pinned at that time.
 */
public class ChatMessageTable {

    public static final String TABLE_NAME = "chat_message";

    public static final Uri CONTENT_URI = Uri.parse("content://" + ChangKeProvider.class.getName() + "/" + TABLE_NAME);

    public static void onCreateTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fenberix_id INTEGER,"
                + "user_id INTEGER,"
                + "user_icon TEXT,"
                + "user_name TEXT,"
                + "type TEXT,"
                + "msg_time INTEGER,"
                + "msg_content TEXT,"
                + "msg_from INTEGER,"
                + "read_state INTEGER DEFAULT 0,"
                + "send_state INTEGER DEFAULT 0,"
                + "voice_state INTEGER DEFAULT 0,"
                + "local_img TEXT,"
                + "local_voice TEXT,"
                + "show_time INTEGER DEFAULT 0,"
                + "msg_unique TEXT,"
                + "top_time INTEGER DEFAULT 0,"
                + "conversation_id TEXT)");
    }
}
