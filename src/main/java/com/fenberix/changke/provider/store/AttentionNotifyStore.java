package com.fenberix.changke.provider.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.fenberix.changke.main.App;
import com.fenberix.changke.network.http.msg.model.QueryNotifyInfo;
import com.fenberix.changke.provider.table.AttentionNotifyTable;

/**
 * Keeps the comment / praise / new-fan notices pushed to the signed-in user in attention_notify.
 */
public class AttentionNotifyStore {

    /** Stores a pushed notice for the signed-in user. */
    public static void save(QueryNotifyInfo notifyInfo) {
        ContentValues values = new ContentValues();
        values.put("fenberix_id", App.getInstance().getFenberixId());
        values.put("user_id", notifyInfo.getFenberixId());
        values.put("nickname", notifyInfo.getNickname());
        values.put("icon_url", notifyInfo.getIconUrl());
        values.put("notify_content", notifyInfo.getNotifyContent());
        values.put("notify_type", notifyInfo.getNotifyType());
        values.put("timestamp", notifyInfo.getTimestamp());
        values.put("is_read", notifyInfo.getIsRead());
        values.put("ext", notifyInfo.getExt());
        App.getContext().getContentResolver().insert(AttentionNotifyTable.CONTENT_URI, values);
    }

    /** The user's newest notice, or null when there is none. */
    public static QueryNotifyInfo getLatestNotify(Long fenberixId) {
        QueryNotifyInfo notifyInfo = null;
        Cursor cursor = App.getContext().getContentResolver().query(AttentionNotifyTable.CONTENT_URI, null,
                "fenberix_id=?", new String[]{String.valueOf(fenberixId)}, "timestamp DESC, _id DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                notifyInfo = new QueryNotifyInfo();
                notifyInfo.setFenberixId(cursor.getLong(cursor.getColumnIndex("user_id")));
                notifyInfo.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                notifyInfo.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
                notifyInfo.setNotifyContent(cursor.getString(cursor.getColumnIndex("notify_content")));
                notifyInfo.setNotifyType(cursor.getString(cursor.getColumnIndex("notify_type")));
                notifyInfo.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                notifyInfo.setIsRead(cursor.getInt(cursor.getColumnIndex("is_read")));
                notifyInfo.setExt(cursor.getString(cursor.getColumnIndex("ext")));
            }
            cursor.close();
        }
        return notifyInfo;
    }

    /** Marks every notice of the signed-in user read. */
    public static void clearUnread(Context context) {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        context.getContentResolver().update(AttentionNotifyTable.CONTENT_URI, values, "fenberix_id=?",
                new String[]{String.valueOf(App.getInstance().getFenberixId())});
    }
}
