/*
 * Turns user, social, configuration and payment actions into HTTP POST calls against the server
 * whose base address AppConfig supplies. Each static method follows one pipeline: it joins the
 * base URL with a fixed path, fills a fresh request bean from its arguments or from device
 * helpers, serialises the bean with Gson, encodes the UTF-8 JSON as single-line Base64, and posts
 * that text as the body through OkHttpUtils. No method returns a result; the server's reply or a
 * network error reaches the caller only through the Callback passed in. The class keeps no state
 * of its own between calls and imposes no call order.
 */
package com.fenberix.changke.logic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.fenberix.changke.R;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.network.http.user.IAppPayOrderReq;
import com.fenberix.changke.network.http.pay.QueryPayPointsReq;
import com.fenberix.changke.network.http.user.BindWXAccountReq;
import com.fenberix.changke.network.http.user.CheckUpdateReq;
import com.fenberix.changke.network.http.user.ModifyPwdReq;
import com.fenberix.changke.network.http.user.ModifyUserInfoReq;
import com.fenberix.changke.network.http.user.QueryBindWXAccountReq;
import com.fenberix.changke.network.http.user.QueryUserBindInfoReq;
import com.fenberix.changke.network.http.user.QueryUserConfigsReq;
import com.fenberix.changke.network.http.user.QueryUserCurrencysReq;
import com.fenberix.changke.network.http.user.QueryUserInfoReq;
import com.fenberix.changke.network.http.user.QueryUsersReq;
import com.fenberix.changke.network.http.user.RefreshTokenReq;
import com.fenberix.changke.network.http.user.ReportUserReq;
import com.fenberix.changke.network.http.user.ResetPwdReq;
import com.fenberix.changke.network.http.user.SearchUsersReq;
import com.fenberix.changke.network.http.user.SetUserConfigReq;
import com.fenberix.changke.network.http.user.ShieldUserReq;
import com.fenberix.changke.network.http.user.SubmitOpinionReq;
import com.fenberix.changke.network.http.user.UserFocusReq;
import com.fenberix.changke.network.http.user.UserLoginReq;
import com.fenberix.changke.network.http.user.UserLogoutReq;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.utils.AppInfoUtil;
import com.fenberix.changke.util.CryptoUtil;
import com.fenberix.changke.utils.NetworkUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Has no fields, and every method is static. Each call builds its own request bean and Gson
 * instance, so calls from different screens do not share anything here beyond the AppConfig base
 * URL.
 */
public class UserLogic {

    /**
     * @param context context
     * @param phone 登录名
     * @param password 密码
     * @param callback callback
     */
    public static void userLoginReq(Context context, String phone, String password, Callback callback) {
        // This path has no /auth/ segment. The same holds for resetPwd, queryUserInfo, queryUsers,
        // searchUsers, checkUpdate and queryPayPoints; every other call in this class goes to a
        // path under /auth/.
        String url = AppConfig.getInstance().getBaseUrl() + "/user/userLogin";
        UserLoginReq loginReq = new UserLoginReq();
        loginReq.setPhone(phone);
        // The password goes into the bean exactly as passed in. Unlike resetPwdReq, no CryptoUtil
        // step runs here, so the caller decides what form the password arrives in.
        loginReq.setPassword(password);
        // The device details come from AppInfoUtil and NetworkUtil. The IMEI is read twice, so
        // imei and deviceId carry the same value in the JSON.
        loginReq.setImei(AppInfoUtil.getImei(context));
        loginReq.setImsi(AppInfoUtil.getImsi(context));
        // String.valueOf turns the network type into text before it is stored, so the JSON field
        // holds a string rather than a number.
        loginReq.setNetworkType(String.valueOf(NetworkUtil.getNetworkType(context)));
        loginReq.setMac(AppInfoUtil.getMac(context));
        loginReq.setOsType(AppInfoUtil.getOsType());
        loginReq.setDeviceId(AppInfoUtil.getImei(context));
        // Gson with default settings leaves null fields out of its output. Here that means appId
        // and token, which this form never sets, do not appear in the body at all.
        String reqStr = new Gson().toJson(loginReq);

        try {
            // The JSON text becomes UTF-8 bytes and then Base64. NO_WRAP keeps the output on one
            // line with no trailing newline, so the body is a single unbroken token. For example,
            // a JSON text of {} would be sent as e30=.
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            // postString sends the encoded text as the raw request body. execute(callback) runs
            // the call asynchronously and reports success or failure through callback, so this
            // method returns before the server answers.
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            // If it were, the stack trace is printed, nothing is sent, and callback is never
            // called.
            e.printStackTrace();
        }
    }

    /**
     * 用旧会话重新登录: the stored token and password, sent with the app's id (the old splash
     * screen's start-up login).
     */
    public static void userLoginReq(String appId, String token, String password, Callback callback) {
        // This re-login form sends no device fingerprint. Only appId, token, password and osType
        // are set, so imei, imsi, mac, networkType and deviceId are left out of the JSON.
        String url = AppConfig.getInstance().getBaseUrl() + "/user/userLogin";
        UserLoginReq loginReq = new UserLoginReq();
        loginReq.setAppId(appId);
        loginReq.setToken(token);
        loginReq.setPassword(password);
        loginReq.setOsType(AppInfoUtil.getOsType());
        String reqStr = new Gson().toJson(loginReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param session session
     * @param callback callback
     */
    public static void userLogoutReq(UserSession session, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/userLogout";
        UserLogoutReq logoutReq = new UserLogoutReq();
        // Nothing the caller passes goes into the logout body; a default UserLogoutReq is
        // serialised as it stands.
        String reqStr = new Gson().toJson(logoutReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context context
     * @param session session
     * @param iconUrl iconUrl
     * @param nickName nickName
     * @param sex sex
     * @param city 城市
     * @param callback callback
     */
    public static void modifyUserInfoReq(Context context, UserSession session, String iconUrl, String nickName, String sex, String city, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/modifyUserInfo";
        ModifyUserInfoReq userInfoReq = new ModifyUserInfoReq();
        userInfoReq.setNickname(nickName);
        // sex must be non-null, because equals is called on it before the emptiness check is
        // reached. The text matching R.string.setting_male maps to "2", the text matching
        // setting_female maps to "1", and an empty string also maps to "2". Any other text leaves
        // sex unset, so Gson drops the field.
        if (sex.equals(context.getString(R.string.setting_male))) {
            userInfoReq.setSex("2");
        } else if (sex.equals(context.getString(R.string.setting_female))) {
            userInfoReq.setSex("1");
        } else if(TextUtils.isEmpty(sex)){
            userInfoReq.setSex("2");
        }
        // iconUrl and city are copied without any check, even when empty or null; only the sex
        // value is normalised above.
        userInfoReq.setIconUrl(iconUrl);
        userInfoReq.setCity(city);
        String reqStr = new Gson().toJson(userInfoReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param callback callback
     */
    public static void refreshTokenReq(Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/refreshToken";
        RefreshTokenReq tokenReq = new RefreshTokenReq();
        // The refresh body is a default RefreshTokenReq, with no field filled from arguments.
        String reqStr = new Gson().toJson(tokenReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param phone 登录名
     * @param password 密码
     * @param authCode authCode
     * @param callback callback
     */
    public static void resetPwdReq(String phone, String password, String authCode, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/user/resetPwd";
        ResetPwdReq pwdReq = new ResetPwdReq();
        pwdReq.setPhone(phone);
        // Of all the methods here, only this one passes the password through CryptoUtil before
        // sending. The output of encrypt() replaces the plain text in the JSON, so the server
        // never receives the password as typed.
        pwdReq.setPassword(new CryptoUtil(password).encrypt());
        pwdReq.setAuthCode(authCode);
        String reqStr = new Gson().toJson(pwdReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param userId userId
     * @param state state
     * @param nickName nickName
     * @param iconUrl iconUrl
     * @param callback callback
     */
    public static void userFocusReq(long userId, String state, String nickName, String iconUrl, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/focus";
        UserFocusReq focusReq = new UserFocusReq();
        // userId is a primitive long, so the receiver field is always present; a caller passing 0
        // sends 0. Only this overload sends nickName and iconUrl with the focus action.
        focusReq.setReceiver(userId);
        focusReq.setState(state);
        focusReq.setNickname(nickName);
        focusReq.setIconUrl(iconUrl);
        String reqStr = new Gson().toJson(focusReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The form that passes the signed-in user's id and token in.
     *
     * @param userId 被关注的用户id
     * @param state "1" 关注, "0" 取消关注
     */
    public static void userFocusReq(Long userId, String state, Long fenberixId, String token, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/focus";
        UserFocusReq focusReq = new UserFocusReq();
        // This overload also writes fenberixId and token into the body itself, while leaving
        // nickname and iconUrl unset.
        focusReq.setFenberixId(fenberixId);
        focusReq.setToken(token);
        focusReq.setReceiver(userId);
        focusReq.setState(state);
        String reqStr = new Gson().toJson(focusReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param session session
     * @param phone 登录名
     * @param password 密码
     * @param authCode authCode
     * @param callback callback
     */
    public static void modifyPwdReq(UserSession session, String phone, String password, String authCode, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/modifyPwd";
        ModifyPwdReq pwdReq = new ModifyPwdReq();
        pwdReq.setPhone(phone);
        // The new password is sent as given, without the CryptoUtil step that resetPwdReq applies.
        // phone and authCode travel alongside it in the same body.
        pwdReq.setPassword(password);
        pwdReq.setAuthCode(authCode);
        String reqStr = new Gson().toJson(pwdReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param userId userId
     * @param callback callback
     */
    public static void queryUserInfoReq(long userId, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/user/queryUserInfo";
        QueryUserInfoReq queryUserInfoReq = new QueryUserInfoReq();
        // The id of the user to look up goes into toFenberixId, and no other field is set.
        queryUserInfoReq.setToFenberixId(userId);
        String reqStr = new Gson().toJson(queryUserInfoReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param key key
     * @param value key对应的value
     * @param callback callback
     */
    public static void SetUserConfigReq(String key, String value, Callback callback) {
        // This method and setUserConfig build an identical request for the same path. A change to
        // the payload or URL of one should be mirrored in the other.
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/setUserConfig";
        SetUserConfigReq setUserConfigReq = new SetUserConfigReq();
        setUserConfigReq.setConfigKey(key);
        setUserConfigReq.setConfigValue(value);
        String reqStr = new Gson().toJson(setUserConfigReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param session session
     * @param content 反馈信息
     * @param callback callback
     */
    public static void submitOpinion(UserSession session, String content, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/submitOpinion";
        SubmitOpinionReq opinionReq = new SubmitOpinionReq();
        // content is the only field set. No length or emptiness check runs before posting, so
        // whatever text the caller passes is sent.
        opinionReq.setContent(content);
        String reqStr = new Gson().toJson(opinionReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The form given the signed-in user's id; the request carries the session's id anyway.
     */
    public static void submitOpinion(Long fenberixId, String content, Callback callback) {
        submitOpinion(UserSession.getInstance(), content, callback);
    }

    /**
     * @param session session
     * @param callback callback
     * <b>说明:</b>
     * <br>
     * 检查app版本号
     */
    public static void CheckUpdae(UserSession session, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/user/checkUpdate";
        CheckUpdateReq checkUpdateReq = new CheckUpdateReq();
        // The update-check body is a default CheckUpdateReq; this method adds no version number or
        // other field to it.
        String reqStr = new Gson().toJson(checkUpdateReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param key key
     * @param value key对应的value
     * @param callback callback
     * <b>说明:</b>
     * <br>
     * 设置用户配置
     */
    public static void setUserConfig(String key, String value, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/setUserConfig";
        SetUserConfigReq set = new SetUserConfigReq();
        set.setConfigKey(key);
        // key and value are copied as given, with no check for null or empty strings. The payload
        // matches SetUserConfigReq exactly.
        set.setConfigValue(value);
        String reqStr = new Gson().toJson(set);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param session session
     * @param userId userId
     * @param type 投诉类型
     * @param callback callback
     */
    public static void setReportUser(UserSession session, long userId, String type, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/reportUser";
        ReportUserReq reportUserReq = new ReportUserReq();
        // userId becomes reportedFenberixId and type becomes reportType. Both are sent as given.
        reportUserReq.setReportedFenberixId(userId);
        reportUserReq.setReportType(type);
        String reqStr = new Gson().toJson(reportUserReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param session session
     * @param callback callback
     */
    public static void queryBindWX(UserSession session, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/queryBindWXAccount";
        QueryBindWXAccountReq accountReq = new QueryBindWXAccountReq();
        // The bind-status query posts a default QueryBindWXAccountReq with no field filled here.
        String reqStr = new Gson().toJson(accountReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The form given the signed-in user's id; the request carries the session's id anyway.
     */
    public static void queryBindWX(Long fenberixId, Callback callback) {
        queryBindWX(UserSession.getInstance(), callback);
    }

    /**
     * @param session session
     * @param wx_account wxAccount
     * @param code code
     * @param callback callback
     */
    public static void bindWXAccount(UserSession session, String wx_account, String code, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/bindWXAccount";
        BindWXAccountReq bindWXAccountReq = new BindWXAccountReq();
        bindWXAccountReq.setWxAccount(wx_account);
        // The code argument is stored as authCode, next to wxAccount; these are the only two
        // fields set.
        bindWXAccountReq.setAuthCode(code);
        String reqStr = new Gson().toJson(bindWXAccountReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param useType 用户类型
     * @param nextKey nextKey
     * @param page page
     * @param perSize perSize
     * @param filterIds filterIds
     * @param callback callback
     */
    public static void queryUsersReq(String useType, Long nextKey, int page, int perSize, List<Long> filterIds, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/user/queryUsers";
        QueryUsersReq queryUsersReq = new QueryUsersReq();
        queryUsersReq.setQueryUserType(useType);
        queryUsersReq.setPage(page);
        queryUsersReq.setPageSize(perSize);
        // Gson reads filterIds at serialisation just below, before this method returns, so changes
        // the caller makes to the list afterwards do not alter this request. page and perSize are
        // primitives, so both always appear in the JSON.
        queryUsersReq.setFenberixIds(filterIds);
        // nextKey travels in the toFenberixId field.
        queryUsersReq.setToFenberixId(nextKey);
        String reqStr = new Gson().toJson(queryUsersReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param keyword keyword
     * @param page page
     * @param pageSize pageSize
     * @param callback callback
     */
    public static void searchUsersReq(String keyword, int page, int pageSize, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/user/searchUsers";
        SearchUsersReq usersReq = new SearchUsersReq();
        // keyword is sent as given. An empty keyword is not filtered out here, and paging uses
        // page and pageSize as passed in.
        usersReq.setKeyword(keyword);
        usersReq.setPage(page);
        usersReq.setPageSize(pageSize);
        String reqStr = new Gson().toJson(usersReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param callback callback
     */
    public static void queryUserConfigsReq(Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/queryUserConfigs";
        // Another empty-body call: a default QueryUserConfigsReq is posted.
        QueryUserConfigsReq configsReq = new QueryUserConfigsReq();
        String reqStr = new Gson().toJson(configsReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param callback callback
     */
    public static void queryUserCurrency(Callback callback) {
        // Unlike the /auth/user paths, this endpoint sits under /auth/currency. It also posts a
        // default request bean.
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/currency/queryUserCurrencys";
        QueryUserCurrencysReq currencysReq = new QueryUserCurrencysReq();
        String reqStr = new Gson().toJson(currencysReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param userId userId
     * @param state 屏蔽状态
     * @param callback callback
     */
    public static void shieldUserReq(Long userId, String state, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/shieldUser";
        ShieldUserReq shieldUserReq = new ShieldUserReq();
        // userId is a Long, so passing null leaves toFenberixId out of the JSON instead of sending 0.
        shieldUserReq.setToFenberixId(userId);
        // state is passed through as text, and this method does not check its value.
        shieldUserReq.setState(state);
        String reqStr = new Gson().toJson(shieldUserReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param callback callback
     */
    public static void queryUserBindInfo(Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/user/queryBindInfo";
        QueryUserBindInfoReq userBindInfoReq = new QueryUserBindInfoReq();
        // The bind-info query sends a default QueryUserBindInfoReq with no field set here.
        String reqStr = new Gson().toJson(userBindInfoReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param payType payType
     * @param page page
     * @param pageSize pageSize
     * @param callback callback
     */
    public static void queryPayPointsReq(String payType, Integer page, Integer pageSize, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/pay/queryPayPoints";
        QueryPayPointsReq payPointsReq = new QueryPayPointsReq();
        payPointsReq.setPayType(payType);
        // page and pageSize are boxed Integers, so a caller can pass null and Gson will leave
        // paging out of the body. payType is copied as given.
        payPointsReq.setPage(page);
        payPointsReq.setPageSize(pageSize);
        String reqStr = new Gson().toJson(payPointsReq);
        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param payPointId payPointId
     * @param callback callback
     */
    public static void iAppPayOrderReq(Long payPointId, Callback callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/pay/iAppPayOrder";
        IAppPayOrderReq appPayOrderReq = new IAppPayOrderReq();
        // This method and iCustomAppPayOrderReq post to the same iAppPayOrder path. This one names
        // the purchase by payPointId alone, and a null id leaves the body without it.
        appPayOrderReq.setPayPointId(payPointId);
        String reqStr = new Gson().toJson(appPayOrderReq);

        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param money money
     * @param callback callback
     */
    public static void iCustomAppPayOrderReq(Integer money, Callback callback) {
        // The URL is the same one iAppPayOrderReq uses; the two requests differ only in the field
        // they fill.
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/pay/iAppPayOrder";
        IAppPayOrderReq appPayOrderReq = new IAppPayOrderReq();
        // Only payMoney is set, and payPointId is left unset. A null money is omitted from the JSON
        // like any other null field.
        appPayOrderReq.setPayMoney(money);
        String reqStr = new Gson().toJson(appPayOrderReq);

        try {
            String params = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(params).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
