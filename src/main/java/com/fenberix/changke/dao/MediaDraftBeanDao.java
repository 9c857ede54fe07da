package com.fenberix.changke.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenberix.changke.net.protocol.bean.MediaDraftBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 草稿箱表 MEDIA_DRAFT_BEAN 的DAO. 草稿没有id, 以视频路径 mediaPath 为主键:
 * 调用方用同一路径新建的草稿对象来更新或删除已存的草稿.
 */
public class MediaDraftBeanDao extends AbstractDao<MediaDraftBean, String> {

    public static final String TABLENAME = "MEDIA_DRAFT_BEAN";

    /**
     * 列属性, 顺序即列序号
     */
    public static class Properties {
        public final static Property userId = new Property(0, Long.class, "userId", false, "USER_ID");
        public final static Property mediaPath = new Property(1, String.class, "mediaPath", true, "MEDIA_PATH");
        public final static Property mediaDesc = new Property(2, String.class, "mediaDesc", false, "MEDIA_DESC");
        public final static Property mediaThumbnai = new Property(3, String.class, "mediaThumbnai", false, "MEDIA_THUMBNAI");
        public final static Property mediaDuration = new Property(4, Long.class, "mediaDuration", false, "MEDIA_DURATION");
        public final static Property mediaSaveTime = new Property(5, String.class, "mediaSaveTime", false, "MEDIA_SAVE_TIME");
        public final static Property thumbnaiWidth = new Property(6, int.class, "thumbnaiWidth", false, "THUMBNAI_WIDTH");
        public final static Property thumbnaiHeight = new Property(7, int.class, "thumbnaiHeight", false, "THUMBNAI_HEIGHT");
    }

    private final DaoSession daoSession;

    public MediaDraftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * 建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MEDIA_DRAFT_BEAN\" ("
                + "\"USER_ID\" INTEGER,"
                + "\"MEDIA_PATH\" TEXT PRIMARY KEY NOT NULL ,"
                + "\"MEDIA_DESC\" TEXT,"
                + "\"MEDIA_THUMBNAI\" TEXT,"
                + "\"MEDIA_DURATION\" INTEGER,"
                + "\"MEDIA_SAVE_TIME\" TEXT,"
                + "\"THUMBNAI_WIDTH\" INTEGER NOT NULL ,"
                + "\"THUMBNAI_HEIGHT\" INTEGER NOT NULL );");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, MediaDraftBean entity) {
        stmt.clearBindings();
        if (entity.getUserId() != null) {
            stmt.bindLong(1, entity.getUserId());
        }
        if (entity.getMediaPath() != null) {
            stmt.bindString(2, entity.getMediaPath());
        }
        if (entity.getMediaDesc() != null) {
            stmt.bindString(3, entity.getMediaDesc());
        }
        if (entity.getMediaThumbnai() != null) {
            stmt.bindString(4, entity.getMediaThumbnai());
        }
        if (entity.getMediaDuration() != null) {
            stmt.bindLong(5, entity.getMediaDuration());
        }
        if (entity.getMediaSaveTime() != null) {
            stmt.bindString(6, entity.getMediaSaveTime());
        }
        stmt.bindLong(7, entity.getThumbnaiWidth());
        stmt.bindLong(8, entity.getThumbnaiHeight());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MediaDraftBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(MediaDraftBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected MediaDraftBean readEntity(Cursor cursor, int offset) {
        MediaDraftBean entity = new MediaDraftBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, MediaDraftBean entity, int offset) {
        entity.setUserId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMediaPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMediaDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMediaThumbnai(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediaDuration(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMediaSaveTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnaiWidth(cursor.getInt(offset + 6));
        entity.setThumbnaiHeight(cursor.getInt(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(MediaDraftBean entity, long rowId) {
        return entity.getMediaPath();
    }

    @Override
    protected String getKey(MediaDraftBean entity) {
        return entity != null ? entity.getMediaPath() : null;
    }

    @Override
    protected boolean hasKey(MediaDraftBean entity) {
        return entity.getMediaPath() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
