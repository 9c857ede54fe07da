/*
 * Builds the account requests (password, third-party and visitor login, logout, SMS codes,
 * registration and recommendations) and hands each one to the EventBus rather than sending it
 * itself. Every method keeps the same order: fill the request, take a message id from MidUtil,
 * stamp a TLV header made from the request's module id, message code and that id, register a
 * timeout under the same id with an empty response of the matching type, then post. Login and
 * registration requests also carry device fields, which are read through one shared application
 * context.
 */
package com.fenberix.changke.logic;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.protocol.account.SmsCodeReq;
import com.fenberix.changke.net.protocol.account.SmsCodeResp;
import com.fenberix.changke.net.protocol.account.ThirdLoginReq;
import com.fenberix.changke.net.protocol.account.ThirdLoginResp;
import com.fenberix.changke.net.protocol.account.UserLoginReq;
import com.fenberix.changke.net.protocol.account.UserLoginResp;
import com.fenberix.changke.net.protocol.account.UserLogoutReq;
import com.fenberix.changke.net.protocol.account.UserLogoutResp;
import com.fenberix.changke.net.protocol.account.UserRecommendReq;
import com.fenberix.changke.net.protocol.account.UserRecommendResp;
import com.fenberix.changke.net.protocol.account.UserRgisterReq;
import com.fenberix.changke.net.protocol.account.UserRgisterResp;
import com.fenberix.changke.net.protocol.account.VisitorLoginReq;
import com.fenberix.changke.net.protocol.account.VisitorLoginResp;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.net.util.MidUtil;
import com.fenberix.changke.net.util.TimeoutUtil;
import com.fenberix.changke.utils.AppInfoUtil;
import com.fenberix.changke.utils.LocaleUtils;
import com.fenberix.changke.utils.Md5Hash;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理账号相关的接口
 */
public class AccountLogic {
    private static final String TAG = "AccountLogic";
    /**
     * Read once, when the class is first loaded, from App.getContext(); every AppInfoUtil device
     * lookup below uses this same context.
     */
    private static Context mContext = App.getContext();

    /**
     * 登录接口
     *
     * @param phone    手机号
     * @param password 密码
     */
    public static void login(String phone, String password) {
        // Builds a phone and password login; the password is set as passed in, with no hashing in
        // this method.
        UserLoginReq userLoginReq = new UserLoginReq();
        userLoginReq.setPhone(phone);
        userLoginReq.setPassword(password);
        // The language, channel and device fields (IMEI, IMSI, MAC, OS type, version) are the same
        // set that userRgisterReq and thirdLogin send.
        userLoginReq.setLangType(LocaleUtils.getLanguageType());
        userLoginReq.setChannelId(AppInfoUtil.getChannelId(mContext));
        userLoginReq.setImei(AppInfoUtil.getImei(mContext));
        userLoginReq.setImsi(AppInfoUtil.getImsi(mContext));
        userLoginReq.setMac(AppInfoUtil.getMac(mContext));
        userLoginReq.setOsType(AppInfoUtil.getOsType());
        userLoginReq.setVersion(AppInfoUtil.getVersion(mContext));

        // One message id ties the header, the timeout entry and the posted request together, so
        // all three must use this same value.
        Byte msgid = MidUtil.getMsgId();
        // The header must be set before posting, because the module id and message code are taken
        // from the request object itself.
        userLoginReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(userLoginReq), TlvUtil.getMsgCode(userLoginReq), msgid));
        // The timeout is registered before the post, so it already exists when the request goes
        // out; the empty UserLoginResp gives it the response type to expect.
        TimeoutUtil.createTimeoutEvent(msgid, new UserLoginResp());
        // Posting to the default EventBus is the only dispatch step; this method returns at once
        // and gives no result to the caller.
        EventBus.getDefault().post(userLoginReq);
    }

    /**
     * 登出接口
     */
    public static void loginOut() {
        UserLogoutReq userLogoutReq = new UserLogoutReq();
        // Uses whatever user id AccountManager holds at call time, so this must run before that id
        // is cleared.
        userLogoutReq.setUserId(AccountManager.getInstance().getUserId());  //user ID

        Byte msgid = MidUtil.getMsgId();
        userLogoutReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(userLogoutReq), TlvUtil.getMsgCode(userLogoutReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new UserLogoutResp());
        EventBus.getDefault().post(userLogoutReq);
    }

    /**
     * 请求用户推荐
     */
    public static void loginRecommend() {
        UserRecommendReq userRecommendReq = new UserRecommendReq();
        // The recommendation request carries only the current user id, taken from AccountManager.
        userRecommendReq.setUserId(AccountManager.getInstance().getUserId());  //user ID

        Byte msgid = MidUtil.getMsgId();
        userRecommendReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(userRecommendReq), TlvUtil.getMsgCode(userRecommendReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new UserRecommendResp());
        EventBus.getDefault().post(userRecommendReq);
    }

    /**
     * 获取短信验证码
     *
     * @param phone    电话号
     * @param type     短信验证码类型
     * @param areaCode 区号
     * @param uuid     移动设备码
     */
    public static void requestValidateCode(String phone, Byte type, String areaCode, String uuid) {
        // Requests an SMS code; the area code and uuid are passed through unchanged and are not
        // checked here.
        SmsCodeReq smsCodeReq = new SmsCodeReq();
        smsCodeReq.setPhone(phone);
        // The type byte selects the kind of code and is forwarded as given.
        smsCodeReq.setType(type);
        smsCodeReq.setLangType(LocaleUtils.getLanguageType());
        smsCodeReq.setAreaCode(areaCode);
        smsCodeReq.setUuid(uuid);

        Byte msgid = MidUtil.getMsgId();
        smsCodeReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(smsCodeReq), TlvUtil.getMsgCode(smsCodeReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new SmsCodeResp());
        EventBus.getDefault().post(smsCodeReq);
    }

    /**
     * 发送验证码信息
     */
    public static void sendCodeRigest(Long smsCode, List<String> phones) {
        UserRgisterReq registerReq = new UserRgisterReq();

        // Sends a registration request through the same header, timeout and post sequence as the
        // other methods.
        Byte msgid = MidUtil.getMsgId();
        registerReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(registerReq), TlvUtil.getMsgCode(registerReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new UserRgisterResp());
        EventBus.getDefault().post(registerReq);
    }

    /**
     * 第三方登录
     *
     * @param pipe    第三方平台类型
     * @param account 第三方账号
     * @param name    昵称，超过25个字符时截断
     * @param iconUrl 头像地址
     */
    public static void thirdLogin(Byte pipe, String account, String name, String iconUrl, String accessToken) {
        // Builds a third-party login from the platform type, account, token and device fields.
        ThirdLoginReq thirdLoginReq = new ThirdLoginReq();
        thirdLoginReq.setPipe(pipe);
        thirdLoginReq.setAccount(account);
        if (!TextUtils.isEmpty(name)) {
            // A name longer than 25 chars keeps only its first 25 (a 30-char name loses its last
            // 5); a null or empty name leaves the name field unset.
            name = name.length() > 25 ? name.substring(0, 25) : name;
            thirdLoginReq.setName(name);
        }
        thirdLoginReq.setLangType(LocaleUtils.getLanguageType());
        thirdLoginReq.setIconUrl(iconUrl);
        // The sign is the MD5 hash of the account followed by a fixed string, so it depends on the
        // account alone and changes whenever the account changes.
        String sign = new Md5Hash(account + "SIGN_SALT_PLACEHOLDER").getHash();
        thirdLoginReq.setSign(sign);
        thirdLoginReq.setChannelId(AppInfoUtil.getChannelId(mContext));
        thirdLoginReq.setImei(AppInfoUtil.getImei(mContext));
        thirdLoginReq.setImsi(AppInfoUtil.getImsi(mContext));
        thirdLoginReq.setMac(AppInfoUtil.getMac(mContext));
        thirdLoginReq.setOsType(AppInfoUtil.getOsType());
        thirdLoginReq.setVersion(AppInfoUtil.getVersion(mContext));
        // Unlike password login, this request also sends the device model.
        thirdLoginReq.setModel(AppInfoUtil.getModel());

        thirdLoginReq.setAccessToken(accessToken);
        // Logs only whether a token is present, as "***" or an empty string, and never the token
        // itself.
        LogUtils.d("AccountLogic    accessToken：  " + (TextUtils.isEmpty(accessToken) ? "" : "***"));

        Byte msgid = MidUtil.getMsgId();
        thirdLoginReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(thirdLoginReq), TlvUtil.getMsgCode(thirdLoginReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new ThirdLoginResp());
        EventBus.getDefault().post(thirdLoginReq);
    }

    /**
     * 注册
     */
    public static void userRgisterReq(String password, int type, String phone, String areaCode, String nickname, Integer smsCode) {
        // Registration sends the same device fields as password login, followed by the form
        // values.
        UserRgisterReq registerReq = new UserRgisterReq();
        registerReq.setLangType(LocaleUtils.getLanguageType());
        registerReq.setChannelId(AppInfoUtil.getChannelId(mContext));
        registerReq.setImei(AppInfoUtil.getImei(mContext));
        registerReq.setImsi(AppInfoUtil.getImsi(mContext));
        registerReq.setMac(AppInfoUtil.getMac(mContext));
        registerReq.setOsType(AppInfoUtil.getOsType());
        registerReq.setVersion(AppInfoUtil.getVersion(mContext));

        registerReq.setPassword(password);
        // The int type is cast to byte, so only values from -128 to 127 keep their meaning; for
        // example, 200 becomes -56.
        registerReq.setType((byte) type);
        registerReq.setAreaCode(areaCode);
        registerReq.setPhone(phone);
        registerReq.setNickname(nickname);
        // smsCode is an Integer and is passed through, null included.
        registerReq.setSmsCode(smsCode);
        Byte msgid = MidUtil.getMsgId();
        registerReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(registerReq), TlvUtil.getMsgCode(registerReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new UserRgisterResp());
        EventBus.getDefault().post(registerReq);
    }

    /**
     * 游客登录
     */
    public static void visitorlogin() {
        // Visitor login sends no IMEI, IMSI or MAC; it identifies the device by the Android UUID
        // and model instead.
        VisitorLoginReq visitorLoginReq = new VisitorLoginReq();
        visitorLoginReq.setLangType(LocaleUtils.getLanguageType());
        visitorLoginReq.setChannelId(AppInfoUtil.getChannelId(mContext));
        visitorLoginReq.setOsType(AppInfoUtil.getOsType());
        visitorLoginReq.setVersion(AppInfoUtil.getVersion(mContext));
        visitorLoginReq.setAndroidUuid(AppInfoUtil.getAndroidUuid(mContext));
        visitorLoginReq.setModel(AppInfoUtil.getModel());

        Byte msgid = MidUtil.getMsgId();
        visitorLoginReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(visitorLoginReq), TlvUtil.getMsgCode(visitorLoginReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new VisitorLoginResp());
        EventBus.getDefault().post(visitorLoginReq);
    }

}
