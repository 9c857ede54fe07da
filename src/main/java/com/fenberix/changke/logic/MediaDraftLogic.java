/*
 * Stores and looks up local work drafts through a greenDAO MediaDraftBeanDao. Every static method
 * goes through getInstance, which takes the DAO from DaoManager's session on first use and caches
 * it in a static field. Callers insert, update, delete or load all drafts, filter them by userId,
 * or test whether a draft with a given mediaPath already exists.
 */
package com.fenberix.changke.logic;

import com.fenberix.changke.dao.DaoManager;
import com.fenberix.changke.dao.MediaDraftBeanDao;
import com.fenberix.changke.net.protocol.bean.MediaDraftBean;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.Logger;

import java.util.List;

/**
 * 作品草稿 Logic
 */
public class MediaDraftLogic {
    /**
     * Cached DAO, filled lazily by getInstance and shared by all the static methods.
     */
    private static MediaDraftBeanDao mediaDraftBeanDao = null;
    private static String TAG = MediaDraftLogic.class.getSimpleName();
    private MediaDraftLogic mediaDraftLogic = null;

    private MediaDraftLogic() {
        mediaDraftLogic = new MediaDraftLogic();
    }

    /**
     * The first call fetches the DAO from the DaoManager session and later calls return the cached
     * one, so DaoManager must be ready before the first draft operation.
     */
    public static MediaDraftBeanDao getInstance() {
        if (mediaDraftBeanDao == null) {
            mediaDraftBeanDao = DaoManager.getInstance().getDaoSession().getMediaDraftBeanDao();
        }
        return mediaDraftBeanDao;
    }

    public static void saveMediaDraft(MediaDraftBean item) {
        // Uses greenDAO's plain insert, so saving an item whose key already exists fails instead
        // of replacing it.
        getInstance().insert(item);
        Logger.logInfo(TAG, "   saveMediaDraft: 保存成功");
    }

    public static List<MediaDraftBean> getMediaDraftList() {
        return getInstance().loadAll();
    }

    /**
     * 获取草稿箱的作品列表
     */
    public static List<MediaDraftBean> getMediaDraftList(long mUserId) {
        // Returns only the drafts whose userId equals mUserId; if there are none, the list is
        // empty.
        List<MediaDraftBean> mediaDraftBeantList =
                getInstance().queryBuilder().where(MediaDraftBeanDao.Properties.userId.eq(mUserId))
                        .list();
        return mediaDraftBeantList;
    }

    public static void updateMediaDraft(MediaDraftBean item) {
        getInstance().update(item);
    }

    public static void deleteMediaDraft(MediaDraftBean item) {
        getInstance().delete(item);
    }

    /**
     * 检查草稿箱是否存在 该作品
     */
    public static boolean checkMediaDraftExist(String mediaPath) {
        // True when at least one draft has exactly this mediaPath; several matches count the same
        // as one.
        return CollectionUtils.isNotEmpty(getInstance().queryBuilder()
                .where(MediaDraftBeanDao.Properties.mediaPath.eq(mediaPath)).list());
    }

    /**
     * 检查草稿箱是否存在该作品 2
     */
    public static boolean checkMediaDraftExist2(String mediaPath) {
        // Gives the same result as checkMediaDraftExist, but builds the query explicitly before
        // listing it.
        List<MediaDraftBean> mediaDraftBeantList = MediaDraftLogic.getInstance().queryBuilder()
                .where(MediaDraftBeanDao.Properties.mediaPath.eq(mediaPath)).build().list();
        return CollectionUtils.isNotEmpty(mediaDraftBeantList) ? true : false;
    }

}
