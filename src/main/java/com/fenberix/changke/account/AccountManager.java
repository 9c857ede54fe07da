/*
 * Keeps the current user's profile, login flag and visitor id for the process, and stores the
 * profile and visitor id in a private SharedPreferences file. Callers reach the singleton through
 * getInstance. The preferences are opened on first use, so the App context must be ready before
 * any read or write. getUserInfo and getUserId rebuild the profile from the stored id, nickname
 * and JSON when it is not cached. getUserId falls back to the visitor id unless the user is
 * flagged as logged in. The login flag lives only in memory, so after each process start it reads
 * false until setLoggedIn(true) is called.
 */
package com.fenberix.changke.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.utils.PreferenceUtil;

/**
 * 账户管理类
 */
public class AccountManager {

    private static AccountManager instance = null;

    private SharedPreferences prefs;

    /**
     * Cached profile; null means loadUserInfo must rebuild it from preferences on the next read.
     * Volatile so that other threads see the value saveUserInfo writes.
     */
    private volatile UserInfo userInfo = null;

    private boolean loggedIn = false;

    /**
     * Static cache of the visitor id; 0 means nothing is cached, and getVisitorId then reads the
     * stored value.
     */
    private static long visitorId = 0;

    private final Object lock = new Object();
    /**
     * Fallback profile returned when nothing could be loaded; reset replaces it with a fresh
     * instance.
     */
    private UserInfo defaultUser = new UserInfo();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        // Double-checked creation: the class lock is taken only while the instance is still unset.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }

        return instance;
    }

    private void initPrefs() {
        if (prefs == null) {
            prefs = App.getContext().getSharedPreferences("ck_account", Context.MODE_PRIVATE);
        }
    }

    /**
     * userInfo == null 说明是系统开启后是第一次获取用户信息
     */
    private void loadUserInfo() {
        this.initPrefs();

        // First builds a profile from the separate id and nickname keys, then replaces it with the
        // parsed JSON copy. If the JSON is malformed, the exception is logged and the profile
        // built from the keys stays.
        if (userInfo == null) {
            Long userId = prefs.getLong("key_user_id", 0L);
            String nickname = prefs.getString("key_nickname", "");
            userInfo = new UserInfo();
            Gson gson = new Gson();
            userInfo.setUserId(userId);
            userInfo.setNickname(nickname);
            if (prefs.getString("user_info", "") != null) {
                try {
                    userInfo = gson.fromJson(prefs.getString("user_info", ""), UserInfo.class);
                } catch (JsonSyntaxException e) {
                    LogUtils.e("JsonSyntaxException  ：" + e.toString());
                }
            }
        }

        // Gson returns null for an empty string, as stored by clearUser, so that case ends with
        // the default profile rather than the one built from the keys.
        if (userInfo == null) {
            userInfo = defaultUser;
        }
    }

    public void saveVisitorId(long vId) {
        this.initPrefs();
        // The static cache is updated before persisting, so getVisitorId sees the new id even
        // before apply has written it.
        visitorId = vId;
        prefs.edit().putLong("key_visitor_id", visitorId).apply();
    }

    public void saveUserInfo(UserInfo user) {
        // Serialises concurrent saves; a null user is ignored and the stored profile stays
        // untouched.
        synchronized (lock) {
            if (user != null) {
                userInfo = user;
                this.initPrefs();

                Editor edit = prefs.edit();
                edit.putLong("key_user_id", userInfo.getUserId());
                edit.putString("key_nickname", userInfo.getNickname());
                Gson gson = new Gson();
                // The full profile is stored as JSON, and the id and nickname keys are kept beside
                // it as the starting point for loadUserInfo.
                edit.putString("user_info", gson.toJson(userInfo));
                edit.apply();
            }
        }
    }

    public void saveLastPhone(String phone) {
        PreferenceUtil.putString2(App.getContext(), "last_user_phone", phone);
    }

    public void setLoggedIn(boolean loggedIn) {
        Log.d("setLogin  :", loggedIn + "");
        this.loggedIn = loggedIn;
    }

    public UserInfo getUserInfo() {
        loadUserInfo();
        if (userInfo != null) {
            return userInfo;
        }
        return defaultUser;
    }

    public String getLastPhone() {
        return PreferenceUtil.getString2(App.getContext(), "last_user_phone", "");
    }

    /**
     * Returns the profile's id only while logged in and when that id is set; otherwise the visitor
     * id. For example, a stored user 42 with loggedIn false yields the visitor id.
     */
    public Long getUserId() {
        this.loadUserInfo();
        if (this.userInfo != null && loggedIn) {

            if (userInfo.getUserId() == null) {
                return getVisitorId();
            }
            return Long.valueOf(userInfo.getUserId().longValue());
        } else {
            return getVisitorId();
        }
    }



    /**
     * Nulls the cache and overwrites the stored keys, so the next load finds id 0, an empty
     * nickname and empty JSON, and ends at the default profile. The visitor id is kept.
     */
    public void clearUser() {
        userInfo = null;
        this.setLoggedIn(false);
        this.initPrefs();
        Editor edit = prefs.edit();
        edit.putLong("key_user_id", 0);
        edit.putString("key_nickname", "");
        edit.putString("user_info", "");
        edit.apply();
    }

    public boolean isLoggedIn() {
        Log.d("isLogin  :", loggedIn + "");
        return loggedIn;
    }

    /**
     * Clears memory state only; the stored preferences remain, so the next getUserInfo reloads the
     * saved profile.
     */
    public void reset() {
        loggedIn = false;
        userInfo = null;
        defaultUser = new UserInfo();
    }

    public long getVisitorId() {
        this.initPrefs();
        // A cached 0 falls through to preferences, which also give 0 when nothing was ever saved.
        return visitorId == 0 ? prefs.getLong("key_visitor_id", 0L) : visitorId;
    }
}
