/*
 * Exposes the attention_notify and chat_message tables to content resolvers under an authority
 * equal to this class's full name. A UriMatcher maps each table path to a whole-table code and
 * each path with a numeric id to a single-row code. Every operation turns the code into a table
 * name and, for single rows, an _id condition. Writes notify the request URI, so cursors from
 * query, which register that URI, can refresh.
 */
package com.fenberix.changke.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class ChangKeProvider extends ContentProvider {

    private ChangKeDatabaseHelper dbHelper ;

    /**
     * Filled once in the static block; match returns NO_MATCH for any path not listed, and every
     * method turns that into IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher ;

    /**
     * Match codes: odd values address a whole table, even values one row by _id.
     */
    private static final int ATTENTION_NOTIFY_DIR = 1 ;
    private static final int ATTENTION_NOTIFY_ITEM = 2 ;
    private static final int CHAT_MESSAGE_DIR = 3 ;
    private static final int CHAT_MESSAGE_ITEM = 4 ;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(ChangKeProvider.class.getName(), "attention_notify", ATTENTION_NOTIFY_DIR);
        // The # wildcard only matches a segment of digits, so attention_notify/12 gives the item
        // code while attention_notify/abc matches nothing.
        uriMatcher.addURI(ChangKeProvider.class.getName(), "attention_notify/#", ATTENTION_NOTIFY_ITEM);
        uriMatcher.addURI(ChangKeProvider.class.getName(), "chat_message", CHAT_MESSAGE_DIR);
        uriMatcher.addURI(ChangKeProvider.class.getName(), "chat_message/#", CHAT_MESSAGE_ITEM);
    }

    @Override
    public boolean onCreate() {
        // Reuses the process-wide helper, so the provider and any other caller of getInstance
        // share one SQLiteOpenHelper.
        dbHelper = ChangKeDatabaseHelper.getInstance(getContext()) ;
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        String tableName ;
        String orderBy ;
        switch (uriMatcher.match(uri)) {
            case ATTENTION_NOTIFY_DIR:
            case ATTENTION_NOTIFY_ITEM:
                tableName = "attention_notify" ;
                queryBuilder.setTables(tableName);
                // When the caller gives no sort order, rows come back by ascending _id.
                orderBy = TextUtils.isEmpty(sortOrder) ? "_id ASC" : sortOrder ;
                if (uriMatcher.match(uri) == ATTENTION_NOTIFY_ITEM) {
                    // Path segment 0 is the table name and segment 1 the row id, e.g.
                    // chat_message/42 limits the query to _id=42, which the builder ANDs with any
                    // caller selection.
                    String pid = uri.getPathSegments().get(1);
                    queryBuilder.appendWhere("_id=" + pid);
                }
                break;
            case CHAT_MESSAGE_DIR:
            case CHAT_MESSAGE_ITEM:
                tableName = "chat_message" ;
                queryBuilder.setTables(tableName);
                orderBy = TextUtils.isEmpty(sortOrder) ? "_id ASC" : sortOrder ;
                if (uriMatcher.match(uri) == CHAT_MESSAGE_ITEM) {
                    String pid = uri.getPathSegments().get(1);
                    queryBuilder.appendWhere("_id=" + pid);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, orderBy);
        // Registering the request URI lets holders of this cursor be told of the notifyChange
        // calls that insert, update and delete make for the same URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        String result ;
        switch (uriMatcher.match(uri)) {
            case ATTENTION_NOTIFY_DIR:
            case CHAT_MESSAGE_DIR:
            case 5:
                // Whole-table URIs report the cursor dir MIME type with the authority as subtype;
                // single-row URIs report the item type.
                result = "vnd.android.cursor.dir/" + ChangKeProvider.class.getName() ;
                break;
            case ATTENTION_NOTIFY_ITEM:
            case CHAT_MESSAGE_ITEM:
            case 6:
                result = "vnd.android.cursor.item/" + ChangKeProvider.class.getName() ;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return result;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final ContentValues contentValues;
        if (values != null) {
            // Values are copied so the caller's object is not altered; a null argument becomes an
            // empty set of values.
            contentValues = new ContentValues(values);
        } else {
            contentValues = new ContentValues();
        }
        String tableName ;
        // Only whole-table URIs accept inserts; an item URI such as chat_message/3 falls to the
        // default branch.
        switch (uriMatcher.match(uri)) {
            case ATTENTION_NOTIFY_DIR:
                tableName = "attention_notify" ;
                break;
            case CHAT_MESSAGE_DIR:
                tableName = "chat_message" ;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        long rowUid = db.insert(tableName, null, contentValues);
        // SQLiteDatabase.insert returns -1 on failure, so any non-positive id is reported as an
        // SQLException.
        if (rowUid <= 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The new id is appended to the request URI, e.g. inserting into chat_message with id 7
        // returns chat_message/7 under the same authority.
        return ContentUris.withAppendedId(uri, rowUid);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName ;
        // Stays empty for whole-table URIs, which selects the plain delete with only the caller's
        // selection.
        String pid = "" ;

        switch (uriMatcher.match(uri)) {
            case ATTENTION_NOTIFY_DIR:
                tableName = "attention_notify" ;
                break;
            case ATTENTION_NOTIFY_ITEM:
                tableName = "attention_notify" ;
                pid = uri.getPathSegments().get(1);
                break;
            case CHAT_MESSAGE_DIR:
                tableName = "chat_message" ;
                break;
            case CHAT_MESSAGE_ITEM:
                tableName = "chat_message" ;
                pid = uri.getPathSegments().get(1);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count;
        if (TextUtils.isEmpty(pid)) {
            count = db.delete(tableName, selection, selectionArgs);
        } else {
            // For an item URI the row id is joined with the caller's selection, e.g. id 5 and
            // selection read=1 give _id=5 AND (read=1); the selection arguments bind only the
            // placeholders in the caller's part.
            count = db.delete(
                    tableName,
                    "_id=" + pid
                            + (!TextUtils.isEmpty(selection) ? " AND ("
                            + selection + ')' : ""), selectionArgs);
        }
        // Observers are notified only when at least one row was removed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);

        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = null;
        // As in delete, an empty id means the update covers every row matching the caller's
        // selection.
        String pid = "" ;

        switch (uriMatcher.match(uri)) {
            case ATTENTION_NOTIFY_DIR:
                tableName = "attention_notify" ;
                break;
            case ATTENTION_NOTIFY_ITEM:
                tableName = "attention_notify" ;
                pid = uri.getPathSegments().get(1);
                break;
            case CHAT_MESSAGE_DIR:
                tableName = "chat_message" ;
                break;
            case CHAT_MESSAGE_ITEM:
                tableName = "chat_message" ;
                pid = uri.getPathSegments().get(1);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count;
        if (TextUtils.isEmpty(pid)) {
            count = db.update(tableName, values, selection, selectionArgs);
        } else {
            count = db.update(
                    tableName,
                    values,
                    "_id=" + pid
                            + (!TextUtils.isEmpty(selection) ? " AND ("
                            + selection + ')' : ""), selectionArgs);
        }

        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;    }
}
