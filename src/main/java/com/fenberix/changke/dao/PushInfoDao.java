package com.fenberix.changke.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenberix.changke.push.PushInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 本地推送消息表 PUSH_INFO 的DAO, 主键为自增的 _id.
 */
public class PushInfoDao extends AbstractDao<PushInfo, Long> {

    public static final String TABLENAME = "PUSH_INFO";

    /**
     * 列属性, 顺序即列序号
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FenberixId = new Property(1, Long.class, "fenberixId", false, "FENBERIX_ID");
        public final static Property Date = new Property(2, Long.class, "date", false, "DATE");
        public final static Property ResourceId = new Property(3, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property OptionTag = new Property(7, String.class, "optionTag", false, "OPTION_TAG");
        public final static Property ReadState = new Property(8, Integer.class, "readState", false, "READ_STATE");
        public final static Property Category = new Property(9, Integer.class, "category", false, "CATEGORY");
        public final static Property CurrentUserId = new Property(10, Long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property NickName = new Property(11, String.class, "nickName", false, "NICK_NAME");
    }

    private final DaoSession daoSession;

    public PushInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * 建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"PUSH_INFO\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"FENBERIX_ID\" INTEGER,"
                + "\"DATE\" INTEGER,"
                + "\"RESOURCE_ID\" TEXT,"
                + "\"TYPE\" INTEGER,"
                + "\"TITLE\" TEXT,"
                + "\"CONTENT\" TEXT,"
                + "\"OPTION_TAG\" TEXT,"
                + "\"READ_STATE\" INTEGER,"
                + "\"CATEGORY\" INTEGER,"
                + "\"CURRENT_USER_ID\" INTEGER,"
                + "\"NICK_NAME\" TEXT);");
    }

    /**
     * 取消息的主键(插入后为数据库生成的id)
     */
    public Long getPrimaryKey(PushInfo entity) {
        return getKey(entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, PushInfo entity) {
        stmt.clearBindings();
        bindLong(stmt, 1, entity.getId());
        bindLong(stmt, 2, entity.getFenberixId());
        bindLong(stmt, 3, entity.getDate());
        bindString(stmt, 4, entity.getResourceId());
        bindLong(stmt, 5, entity.getType() == null ? null : entity.getType().longValue());
        bindString(stmt, 6, entity.getTitle());
        bindString(stmt, 7, entity.getContent());
        bindString(stmt, 8, entity.getOptionTag());
        bindLong(stmt, 9, entity.getReadState() == null ? null : entity.getReadState().longValue());
        bindLong(stmt, 10, entity.getCategory() == null ? null : entity.getCategory().longValue());
        bindLong(stmt, 11, entity.getCurrentUserId());
        bindString(stmt, 12, entity.getNickName());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PushInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bindLong(DatabaseStatement stmt, int index, Long value) {
        if (value != null) {
            stmt.bindLong(index, value);
        }
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void attachEntity(PushInfo entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected PushInfo readEntity(Cursor cursor, int offset) {
        PushInfo entity = new PushInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, PushInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setFenberixId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setResourceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOptionTag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReadState(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCategory(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCurrentUserId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setNickName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(PushInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(PushInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(PushInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
