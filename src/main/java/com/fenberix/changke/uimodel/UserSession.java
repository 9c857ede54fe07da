package com.fenberix.changke.uimodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenberix.changke.main.App;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.ui.register_login.thrid.qq.QQUserInfo;

/**
 * The signed-in user of the HTTP (other-version) screens: id, token, account and password for the
 * next start's login, and the profile shown. Kept in the "user_session" preferences.
 */
public class UserSession {

    private static final String PREFS = "user_session";
    private static UserSession instance;

    private final SharedPreferences prefs;
    private Long lastMvId;

    private UserSession(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession(App.getContext());
        }
        return instance;
    }

    /** The signed-in user's id (fenberixId); null when nobody has signed in. */
    public static Long getUserId() {
        return getInstance().getFenberixId();
    }

    public Long getFenberixId() {
        return prefs.contains("fenberixId") ? prefs.getLong("fenberixId", 0L) : null;
    }

    /** Another account's id drops the previous account's profile. */
    public void setFenberixId(Long fenberixId) {
        Long previous = getFenberixId();
        if (previous != null && !previous.equals(fenberixId)) {
            prefs.edit().remove("nickname").remove("iconUrl").remove("sex").remove("area").remove("level").apply();
        }
        if (fenberixId == null) {
            prefs.edit().remove("fenberixId").apply();
        } else {
            prefs.edit().putLong("fenberixId", fenberixId).apply();
        }
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public void setToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    /** The phone number signed in with. */
    public String getAccount() {
        return prefs.getString("account", null);
    }

    public void setAccount(String account) {
        prefs.edit().putString("account", account).apply();
    }

    public void setPhone(String phone) {
        setAccount(phone);
    }

    public String getPassword() {
        return prefs.getString("password", null);
    }

    public void setPassword(String password) {
        prefs.edit().putString("password", password).apply();
    }

    public String getNickname() {
        return prefs.getString("nickname", null);
    }

    public String getNickName() {
        return getNickname();
    }

    public void setNickname(String nickname) {
        prefs.edit().putString("nickname", nickname).apply();
    }

    public String getIconUrl() {
        return prefs.getString("iconUrl", null);
    }

    public String getAvatarUrl() {
        return getIconUrl();
    }

    public String getUserIcon() {
        return getIconUrl();
    }

    public void setIconUrl(String iconUrl) {
        prefs.edit().putString("iconUrl", iconUrl).apply();
    }

    public String getSex() {
        return prefs.getString("sex", null);
    }

    public void setSex(String sex) {
        prefs.edit().putString("sex", sex).apply();
    }

    public void setArea(String area) {
        prefs.edit().putString("area", area).apply();
    }

    public int getLevel() {
        return prefs.getInt("level", 0);
    }

    public void setLastMvId(Long mvId) {
        this.lastMvId = mvId;
    }

    /** Takes the profile from a login or user-info answer. */
    public void setUserInfo(QueryUserInfo info) {
        if (info == null) {
            return;
        }
        if (info.getFenberixId() != null) {
            setFenberixId(info.getFenberixId());
        }
        prefs.edit()
                .putString("nickname", info.getNickname())
                .putString("iconUrl", info.getIconUrl())
                .putString("sex", info.getSex())
                .putString("area", info.getCity())
                .putInt("level", info.getUserLevel() == null ? 0 : info.getUserLevel())
                .apply();
    }

    public void setQueryUserInfo(QueryUserInfo info) {
        setUserInfo(info);
    }

    /** Takes nickname and avatar from a QQ profile. */
    public void setUserInfo(QQUserInfo info) {
        if (info == null) {
            return;
        }
        setNickname(info.getNickname());
        setIconUrl(info.getFigureurl_qq_2());
    }

    @Override
    public String toString() {
        return "UserSession{fenberixId=" + getFenberixId() + ", account=" + getAccount()
                + ", nickname=" + getNickname() + ", iconUrl=" + getIconUrl() + ", sex=" + getSex()
                + ", level=" + getLevel() + ", lastMvId=" + lastMvId + "}";
    }
}
