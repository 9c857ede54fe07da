/*
 * Holds one saved draft of a media item: owner id, local path, description, thumbnail reference
 * and size, duration and save time. Once a DaoSession is attached, the entity can delete, refresh
 * or update its own database row. __setDaoSession must run first, because delete, refresh and
 * update each check the cached DAO and throw DaoException while it is null.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.dao.DaoSession;
import com.fenberix.changke.dao.MediaDraftBeanDao;

import org.greenrobot.greendao.DaoException;

/**
 * 草稿箱中媒体信息bean
 */
public class MediaDraftBean {

    /**
     * userId and mediaDuration are boxed and may be null, while thumbnaiWidth and thumbnaiHeight
     * are primitive ints that read 0 when never set.
     */
    private Long userId;
    private String mediaPath;
    private String mediaDesc;
    private String mediaThumbnai;
    private Long mediaDuration;
    private String mediaSaveTime;
    private int thumbnaiWidth;
    private int thumbnaiHeight;

    /**
     * The session and the DAO both stay null on a new instance until __setDaoSession attaches one;
     * the transient modifier keeps them out of Java serialization.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MediaDraftBeanDao myDao;

    /**
     * Leaves every field at its default: null for the boxed and String fields, 0 for the two
     * thumbnail sizes, and no session attached.
     */
    public MediaDraftBean() {
    }

    /**
     * Sets all eight data fields, but the instance is still detached, so delete, refresh and
     * update throw until a session is attached.
     */
    public MediaDraftBean(Long userId, String mediaPath, String mediaDesc, String mediaThumbnai,
            Long mediaDuration, String mediaSaveTime, int thumbnaiWidth, int thumbnaiHeight) {
        this.userId = userId;
        this.mediaPath = mediaPath;
        this.mediaDesc = mediaDesc;
        this.mediaThumbnai = mediaThumbnai;
        this.mediaDuration = mediaDuration;
        this.mediaSaveTime = mediaSaveTime;
        this.thumbnaiWidth = thumbnaiWidth;
        this.thumbnaiHeight = thumbnaiHeight;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is looked up once from the session and cached. Passing null detaches the entity
        // by clearing both fields, after which the guarded methods throw again.
        myDao = daoSession != null ? daoSession.getMediaDraftBeanDao() : null;
    }

    public void delete() {
        // Same guard as refresh and update: an instance built by either constructor and never
        // attached fails here with DaoException instead of a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getMediaDesc() {
        return mediaDesc;
    }

    public Long getMediaDuration() {
        return mediaDuration;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public String getMediaSaveTime() {
        return mediaSaveTime;
    }

    public String getMediaThumbnai() {
        return mediaThumbnai;
    }

    public int getThumbnaiHeight() {
        return thumbnaiHeight;
    }

    public int getThumbnaiWidth() {
        return thumbnaiWidth;
    }

    public Long getUserId() {
        return userId;
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Hands this same instance to the cached DAO, so its fields are reloaded in place rather
        // than a new object being returned.
        myDao.refresh(this);
    }

    public void setMediaDesc(String mediaDesc) {
        this.mediaDesc = mediaDesc;
    }

    public void setMediaDuration(Long mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setMediaSaveTime(String mediaSaveTime) {
        this.mediaSaveTime = mediaSaveTime;
    }

    public void setMediaThumbnai(String mediaThumbnai) {
        this.mediaThumbnai = mediaThumbnai;
    }

    public void setThumbnaiHeight(int thumbnaiHeight) {
        this.thumbnaiHeight = thumbnaiHeight;
    }

    public void setThumbnaiWidth(int thumbnaiWidth) {
        this.thumbnaiWidth = thumbnaiWidth;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("MediaDraftBean{");
        sBuilder.append("userId=");
        sBuilder.append(userId);
        sBuilder.append(", mediaPath='");
        sBuilder.append(mediaPath);
        sBuilder.append('\'');
        sBuilder.append(", mediaDesc='");
        sBuilder.append(mediaDesc);
        sBuilder.append('\'');
        sBuilder.append(", mediaThumbnai='");
        sBuilder.append(mediaThumbnai);
        sBuilder.append('\'');
        sBuilder.append(", mediaDuration='");
        sBuilder.append(mediaDuration);
        sBuilder.append('\'');
        sBuilder.append(", mediaSaveTime='");
        sBuilder.append(mediaSaveTime);
        sBuilder.append('\'');
        sBuilder.append(", thumbnaiWidth=");
        sBuilder.append(thumbnaiWidth);
        sBuilder.append(", thumbnaiHeight=");
        sBuilder.append(thumbnaiHeight);
        // The DAO and session print through their own toString, so a detached entity shows null
        // for both.
        sBuilder.append(", myDao=");
        sBuilder.append(myDao);
        sBuilder.append(", daoSession=");
        sBuilder.append(daoSession);
        sBuilder.append('}');
        return sBuilder.toString();
    }

    /**
     * Writes the current field values back through the cached DAO, throwing DaoException when
     * detached, just like delete and refresh.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
