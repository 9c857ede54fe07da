package com.fenberix.changke.dao;

import com.fenberix.changke.net.protocol.bean.MediaDraftBean;
import com.fenberix.changke.push.PushInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 持有本库的各个DAO.
 */
public class DaoSession extends AbstractDaoSession {

    private final PushInfoDao pushInfoDao;
    private final MediaDraftBeanDao mediaDraftBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        DaoConfig pushInfoDaoConfig = daoConfigMap.get(PushInfoDao.class).clone();
        pushInfoDaoConfig.initIdentityScope(type);
        DaoConfig mediaDraftBeanDaoConfig = daoConfigMap.get(MediaDraftBeanDao.class).clone();
        mediaDraftBeanDaoConfig.initIdentityScope(type);

        pushInfoDao = new PushInfoDao(pushInfoDaoConfig, this);
        mediaDraftBeanDao = new MediaDraftBeanDao(mediaDraftBeanDaoConfig, this);

        registerDao(PushInfo.class, pushInfoDao);
        registerDao(MediaDraftBean.class, mediaDraftBeanDao);
    }

    public PushInfoDao getPushInfoDao() {
        return pushInfoDao;
    }

    public MediaDraftBeanDao getMediaDraftBeanDao() {
        return mediaDraftBeanDao;
    }
}
