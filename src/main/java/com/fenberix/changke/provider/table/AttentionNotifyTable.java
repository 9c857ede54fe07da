package com.fenberix.changke.provider.table;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.fenberix.changke.provider.ChangKeProvider;

/**
 * attention_notify: the comment / praise / new-fan notices pushed to the signed-in user
 * (fenberix_id); user_id, nickname and icon_url are of the user the notice is about.
 */
public class AttentionNotifyTable {

    public static final String TABLE_NAME = "attention_notify";

    public static final Uri CONTENT_URI = Uri.parse("content://" + ChangKeProvider.class.getName() + "/" + TABLE_NAME);

    public static void onCreateTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fenberix_id INTEGER,"
                + "user_id INTEGER,"
                + "nickname TEXT,"
                + "icon_url TEXT,"
                + "notify_content TEXT,"
                + "notify_type TEXT,"
                + "timestamp INTEGER,"
                + "is_read INTEGER DEFAULT 0,"
                + "ext TEXT)");
    }
}
