/*
 * Counts unread push records and marks them read, always scoped to the current user id from
 * AccountManager. Queries run synchronously on the greenDAO PushInfo table, hence the
 * @WorkerThread marks. Codes 1001 to 1004 each select one first-level category. 1005 is never
 * matched against the column; instead it makes markRead drop the category filter.
 */
package com.fenberix.changke.push.util;

import android.support.annotation.WorkerThread;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.dao.DaoManager;
import com.fenberix.changke.dao.PushInfoDao;
import com.fenberix.changke.push.PushInfo;
import com.fenberix.changke.push.PushState;
import com.fenberix.changke.utils.CollectionUtils;

import java.util.List;

/**
 * 推送消息已读管理
 */
public class PushStatusUtil {

    /**
     * 统计未读的官方公告数量
     **/
    @WorkerThread
    public static Long countUnreadSystem() {
        // Counts only category 1002 rows, not all unread messages.
        return countUnread(1002);
    }

    /**
     * 统计指定一级分类的未读数量
     **/
    @WorkerThread
    private static Long countUnread(int category) {
        // The where conditions are ANDed, and buildCount issues a count query that returns the
        // number without loading any rows.
        return DaoManager.getInstance().getDaoSession().getPushInfoDao().queryBuilder()
                .where(PushInfoDao.Properties.CurrentUserId.eq(AccountManager.getInstance().getUserId()),
                        PushInfoDao.Properties.Category.eq(category),
                        PushInfoDao.Properties.ReadState.eq(PushState.ReadState.UNREAD)
                ).buildCount().count();
    }

    /**
     * 统计所有未读的消息数量
     **/
    @WorkerThread
    public static Long countAllUnread() {
        return DaoManager.getInstance().getDaoSession().getPushInfoDao().queryBuilder()
                .where(PushInfoDao.Properties.CurrentUserId.eq(AccountManager.getInstance().getUserId()),
                        PushInfoDao.Properties.ReadState.eq(PushState.ReadState.UNREAD)
                ).buildCount().count();
    }

    /**
     * 标记一级分类已读，category的值为1005则标记所有为已读
     */
    @WorkerThread
    private static void markRead(int category) {

        PushInfoDao pushInfoDao = DaoManager.getInstance().getDaoSession().getPushInfoDao();

        List<PushInfo> pushInfoList;

        // For 1005 the category condition is left out, so markRead(1005) flips unread rows of
        // every category, unread 1001 and 1003 rows alike.
        if (category == 1005) {

            pushInfoList = pushInfoDao.queryBuilder()
                    .where(PushInfoDao.Properties.CurrentUserId.eq(AccountManager.getInstance().getUserId()),
                            PushInfoDao.Properties.ReadState.eq(PushState.ReadState.UNREAD)
                    ).build().list();
        } else {

            pushInfoList = pushInfoDao.queryBuilder()
                    .where(PushInfoDao.Properties.CurrentUserId.eq(AccountManager.getInstance().getUserId()),
                            PushInfoDao.Properties.Category.eq(category),
                            PushInfoDao.Properties.ReadState.eq(PushState.ReadState.UNREAD)
                    ).build().list();
        }

        // An empty result skips the write; otherwise each loaded entity is set READ in memory and
        // updateInTx saves them all in one transaction.
        if (CollectionUtils.isNotEmpty(pushInfoList)) {
            for (PushInfo pushInfo : pushInfoList) {
                pushInfo.setReadState(PushState.ReadState.READ);
            }
            pushInfoDao.updateInTx(pushInfoList);
        }
    }

    /**
     * 评论作品标记已读
     **/
    @WorkerThread
    public static void markReadCategory1001() {
        // The five public wrappers are the only way to reach markRead, which keeps callers to the
        // known category codes.
        markRead(1001);
    }

    /**
     * 系统提示标记已读
     **/
    @WorkerThread
    public static void markReadCategory1002() {
        markRead(1002);
    }

    /**
     * 互动消息标记已读
     **/
    @WorkerThread
    public static void markReadCategory1003() {
        markRead(1003);
    }

    /**
     * 聊天窗口标记已读
     **/
    @WorkerThread
    public static void markReadCategory1004() {
        markRead(1004);
    }

    /**
     * 全部标记已读
     **/
    @WorkerThread
    public static void markAllRead() {
        markRead(1005);
    }
}
