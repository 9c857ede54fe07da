package com.cn21.flowcon.vpn;

import android.text.TextUtils;

import com.cn21.security.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 定向流量代理的配置，以及对流量控制平台（订单平台）的请求
 *
 * 请求均为POST JSON：{"appKey","channel","network","timestamp","sign"=md5(appKey+timestamp+appSecret)，以及各自的参数}
 * openid/fetch -> {"result":0,"openId":"…"}（网关取号）；order/query（openId或accessToken，orderId）-> 订单应答原文（见OrderMonitor）
 */
public class ManagerConfig {
    static final String SERVER_URL = "https://open.flowcon.example/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient httpClient;

    private final String appKey;
    private final String appSecret;
    private String openId;
    private String accessToken;
    private boolean debugMode;
    private boolean openIdMode;
    private boolean wifiMode;
    private int dayLimit;
    private String channel;
    private String networkInfo;
    private final Set<String> blackList = new HashSet<>();

    public ManagerConfig(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /**
     * 网关取号：由平台按当前的移动网络识别用户，返回openId，识别不了时返回null
     */
    public String fetchOpenId() throws IOException, JSONException {
        JSONObject reply = new JSONObject(post("openid/fetch", new JSONObject()));
        if (reply.optInt("result", -1) != 0) {
            AppLog.log("网关取号失败：" + reply.optString("msg"));
            return null;
        }
        return reply.optString("openId", null);
    }

    public String queryOrdersByOpenId(String openId, String orderId) throws IOException, JSONException {
        JSONObject params = new JSONObject();
        params.put("openId", openId);
        params.put("orderId", orderId);
        return post("order/query", params);
    }

    public String queryOrdersByToken(String token, String orderId) throws IOException, JSONException {
        JSONObject params = new JSONObject();
        params.put("accessToken", token);
        params.put("orderId", orderId);
        return post("order/query", params);
    }

    private String post(String path, JSONObject params) throws IOException, JSONException {
        long timestamp = System.currentTimeMillis();
        params.put("appKey", appKey);
        params.put("channel", channel);
        params.put("network", networkInfo);
        params.put("timestamp", timestamp);
        params.put("sign", md5(appKey + timestamp + appSecret));
        synchronized (ManagerConfig.class) {
            if (httpClient == null) {
                httpClient = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();
            }
        }
        Request request = new Request.Builder()
                .url(SERVER_URL + path)
                .post(RequestBody.create(JSON, params.toString()))
                .build();
        Response response = httpClient.newCall(request).execute();
        try {
            String body = response.body().string();
            if (debugMode) {
                AppLog.log("流量控制平台" + path + "返回：" + response.code() + " " + body);
            }
            if (response.code() != 200) {
                throw new IOException("流量控制平台返回" + response.code());
            }
            return body;
        } finally {
            response.close();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isOpenIdMode() {
        return openIdMode;
    }

    public void setOpenIdMode(boolean openIdMode) {
        this.openIdMode = openIdMode;
    }

    /**
     * wifi模式：只在wifi下使用代理（默认关闭，即只在移动网络下使用）
     */
    public boolean isWifiMode() {
        return wifiMode;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setNetworkInfo(String networkInfo) {
        this.networkInfo = networkInfo;
    }

    /**
     * VPN会话名称，即初始化时传入的渠道（应用名）
     */
    public String getVpnName() {
        return channel;
    }

    public synchronized void addToBlackList(String... names) {
        blackList.addAll(Arrays.asList(names));
    }

    /**
     * 名单中的地址不经过代理
     */
    public synchronized boolean isWhiteListed(String ip) {
        return blackList.contains(ip);
    }

    public synchronized boolean isBlackListed(String name) {
        return blackList.contains(name);
    }

    /**
     * 记录连接异常的会话，便于排查
     */
    public void recordOrder(String sessionKey, String detail) {
        if (!TextUtils.isEmpty(sessionKey) || !TextUtils.isEmpty(detail)) {
            AppLog.log("代理会话记录：" + sessionKey + " -> " + detail);
        }
    }

    /**
     * 一次订单准备请求：detail为订单平台的应答原文
     */
    public static class AgentRequest {
        private final String detail;
        private boolean checkOnly;
        private boolean cancelled;
        private boolean changed;

        public AgentRequest(String detail) {
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }

        /**
         * true：用应答替换全部订单；false：只刷新正在使用的订单的key
         */
        public void setCheckOnly(boolean checkOnly) {
            this.checkOnly = checkOnly;
        }

        public boolean isCheckOnly() {
            return checkOnly;
        }

        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void setChanged(boolean changed) {
            this.changed = changed;
        }

        public boolean isChanged() {
            return changed;
        }
    }
}
