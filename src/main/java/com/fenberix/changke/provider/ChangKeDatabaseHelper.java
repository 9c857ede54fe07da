/*
 * Opens the app's SQLite database, named from a per-context prefix plus a fixed suffix, at schema
 * version 1, and creates the attention-notify and chat-message tables the first time the file is
 * created; callers share one helper through getInstance.
 */
package com.fenberix.changke.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenberix.changke.provider.table.AttentionNotifyTable;
import com.fenberix.changke.provider.table.ChatMessageTable;
import com.fenberix.changke.utils.AppInfoUtil;

public class ChangKeDatabaseHelper extends SQLiteOpenHelper {

    public static ChangKeDatabaseHelper instance ;

    public static ChangKeDatabaseHelper getInstance(Context context) {
        if(instance == null) {
            // The application context is stored so the shared helper does not keep hold of an
            // activity or service that was passed in.
            instance = new ChangKeDatabaseHelper(context.getApplicationContext());
        }
        return instance ;
    }

    public ChangKeDatabaseHelper(Context context) {
        super(context, AppInfoUtil.getDatabasePrefix(context)+ "_fenberix_changke.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AttentionNotifyTable.onCreateTable(db);
        ChatMessageTable.onCreateTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
