/*
 * Builds and posts two third-party account requests, one binding an account and one logging in.
 * Besides the caller's token, openId and ext, each request adds device details read through
 * AppInfoUtil and NetworkUtil from the given Context. The JSON body is Base64-encoded and posted
 * through OkHttpUtils, with the outcome going to the callback. The two go to different paths:
 * binding is under /auth/third, and login is under /third without the /auth prefix.
 */
package com.fenberix.changke.logic;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.network.http.third.BindThirdReq;
import com.fenberix.changke.network.http.third.ThirdLoginReq;
import com.fenberix.changke.utils.AppInfoUtil;
import com.fenberix.changke.utils.NetworkUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;

/**
 * Description: 第三方登陆的数据处理 <br>
 */
public class ThirdLogic {

    /**
     * 绑定第三方的请求
     */
    public static void bindThirdReq(Context context, String thirdType,
                                    String bindType, String accessToken, String ext, String openId,
                                    Callback callback) {

        // The bind endpoint sits under /auth, which differs from the thirdLogin path below.
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/third/bindThird";
        BindThirdReq req = new BindThirdReq();
        req.setThirdType(thirdType);
        req.setBindType(bindType);
        req.setAccessToken(accessToken);
        req.setExt(ext);
        req.setOpenId(openId);
        // The channel id and OS type are filled in here, not by the caller, so the Context must be
        // valid at call time.
        req.setChannelId(AppInfoUtil.getChannelId(context));
        req.setOsType(AppInfoUtil.getOsType());

        // Arguments that are null are left out of the JSON under Gson's default settings, not sent
        // as null.
        String bodyJson = new Gson().toJson(req);
        try {
            // The UTF-8 JSON is Base64-encoded with NO_WRAP so the body reaches the server as one
            // line.
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 第三方登录请求
     */
    public static void thirdLoginReq(Context context, String thirdType, String accessToken,
                                     String ext, String openId,
                                     Callback callback) {
        // The login path has no /auth segment, unlike the bind path.
        String url = AppConfig.getInstance().getBaseUrl() + "/third/thirdLogin";


        ThirdLoginReq thirdLoginReq = new ThirdLoginReq();
        thirdLoginReq.setThirdType(thirdType);
        thirdLoginReq.setExt(ext);
        thirdLoginReq.setAccessToken(accessToken);
        thirdLoginReq.setOpenId(openId);
        // The device identifiers (IMEI, IMSI and, further down, the MAC address) are read from the
        // Context on every call, not cached, so each login sends the current values.
        thirdLoginReq.setImei(AppInfoUtil.getImei(context));
        thirdLoginReq.setImsi(AppInfoUtil.getImsi(context));
        // The network type is sent as the decimal string form of the value NetworkUtil returns.
        thirdLoginReq.setNetworkType(String.valueOf(NetworkUtil.getNetworkType(context)));
        thirdLoginReq.setOsType(AppInfoUtil.getOsType());
        thirdLoginReq.setMac(AppInfoUtil.getMac(context));

        // A fresh Gson is built per call.
        String bodyJson = new Gson().toJson(thirdLoginReq);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, only a stack trace is printed; no login request is sent and the
            // callback receives nothing.
            e.printStackTrace();
        }

    }
}
