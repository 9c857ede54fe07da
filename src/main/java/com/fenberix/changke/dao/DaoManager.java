package com.fenberix.changke.dao;

import android.content.Context;

/**
 * 本地数据库(greenDAO)的单例入口, 在 App.onCreate 中 init.
 */
public class DaoManager {

    private static final String DB_NAME = "changke.db";

    private static final DaoManager instance = new DaoManager();

    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return instance;
    }

    /**
     * 打开(首次时创建)数据库
     */
    public void init(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
