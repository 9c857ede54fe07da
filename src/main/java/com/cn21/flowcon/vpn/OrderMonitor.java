package com.cn21.flowcon.vpn;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Bundle;
import android.text.TextUtils;

import com.cn21.security.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 专享流量订单的监控：订单平台返回的订单，以及使用订单的应用和它们的uid
 *
 * 订单平台的应答：{"result":0,"msg":"","detail":订单数组，或{"accessToken":"…","orders":订单数组}}，
 * 订单：{"orderId","status"(3为可用),"host","port","orderKey","keyExpireTime"(毫秒，0为不过期),
 * "expireTime"(毫秒，0为不过期),"dayUsed","balance"(字节),"packageName","appName"}
 */
public class OrderMonitor {
    public static final int STATUS_USABLE = 3;

    private final Map<String, AppOrder> orders = new LinkedHashMap<>();
    private final List<AppInfo> apps = new ArrayList<>();

    /**
     * 有可用订单，且订单对应的应用已安装
     */
    public synchronized boolean isReady() {
        for (AppInfo app : apps) {
            AppOrder order = orders.get(app.orderKey);
            if (app.uid != null && order != null && order.isUsable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * checkOnly为true时用应答中的订单替换当前订单（订单集合或代理地址变了则标记changed）；
     * 为false时是刷新trackId订单的key，应答中没有该订单则请求被取消（订单已被退订）
     */
    public synchronized void prepareAgent(Context context, ManagerConfig.AgentRequest req, String trackId)
            throws JSONException, IOException {
        // 没有应答数据时按没有订单处理
        JSONObject reply = new JSONObject(req.getDetail() == null ? "{\"result\":0}" : req.getDetail());
        if (reply.optInt("result", -1) != 0) {
            throw new IOException("订单平台返回错误：" + reply.optString("msg"));
        }
        JSONArray list = ordersOf(reply.opt("detail"));
        if (req.isCheckOnly()) {
            Map<String, AppOrder> newOrders = new LinkedHashMap<>();
            List<AppInfo> newApps = new ArrayList<>();
            boolean changed = false;
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                AppOrder order = new AppOrder(item);
                AppOrder old = orders.get(order.getOrderId());
                if (old == null || !old.sameProxy(order)) {
                    changed = true;
                }
                newOrders.put(order.getOrderId(), order);
                String pkg = item.optString("packageName");
                if (!TextUtils.isEmpty(pkg)) {
                    AppInfo app = new AppInfo(pkg, item.optString("appName", pkg), order.getOrderId());
                    app.uid = resolveUid(context, pkg);
                    newApps.add(app);
                }
            }
            if (!newOrders.keySet().equals(orders.keySet())) {
                changed = true;
            }
            orders.clear();
            orders.putAll(newOrders);
            apps.clear();
            apps.addAll(newApps);
            req.setChanged(changed);
        } else {
            AppOrder order = orders.get(trackId);
            JSONObject item = null;
            for (int i = 0; i < list.length(); i++) {
                if (TextUtils.equals(list.getJSONObject(i).optString("orderId"), trackId)) {
                    item = list.getJSONObject(i);
                }
            }
            if (order == null || item == null) {
                AppLog.log("订单" + trackId + "已不存在，取消刷新");
                req.cancel();
                return;
            }
            AppOrder fresh = new AppOrder(item);
            req.setChanged(!order.sameProxy(fresh));
            order.refreshFrom(fresh);
        }
    }

    private static JSONArray ordersOf(Object detail) {
        if (detail instanceof JSONArray) {
            return (JSONArray) detail;
        }
        JSONArray list = new JSONArray();
        if (detail instanceof JSONObject) {
            JSONObject obj = (JSONObject) detail;
            if (obj.optJSONArray("orders") != null) {
                return obj.optJSONArray("orders");
            }
            if (obj.has("orderId")) {
                list.put(obj);
            }
        }
        return list;
    }

    private static String resolveUid(Context context, String pkg) {
        try {
            return Integer.toString(context.getPackageManager().getApplicationInfo(pkg, 0).uid);
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.log("订单应用未安装：" + pkg);
            return null;
        }
    }

    public synchronized AppInfo findAppInfo(String uid) {
        for (AppInfo app : apps) {
            if (TextUtils.equals(app.uid, uid)) {
                return app;
            }
        }
        return null;
    }

    public synchronized AppOrder findAppOrder(String orderId) {
        return orderId == null ? null : orders.get(orderId);
    }

    /**
     * 字节数格式化为KB或MB
     */
    public String formatValue(long bytes) {
        if (bytes < 1024L * 1024L) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024.0));
    }

    public synchronized void updateAppOrder(AppOrder order, AppInfo app) {
        orders.put(order.getOrderId(), order);
        app.orderKey = order.getOrderId();
    }

    /**
     * 新安装了应用：订单中未安装的应用装上了则返回true
     */
    public synchronized boolean onAppMessage(Context context, String packageName) {
        boolean changed = false;
        for (AppInfo app : apps) {
            if (app.uid == null && TextUtils.equals(app.packageName, packageName)) {
                app.uid = resolveUid(context, packageName);
                changed |= app.uid != null;
            }
        }
        return changed;
    }

    /**
     * 各应用的订单流量：应用列表、日使用量、订单剩余量
     */
    public synchronized boolean fillFlowBundle(Bundle data) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> dayUsed = new ArrayList<>();
        ArrayList<String> remain = new ArrayList<>();
        for (AppInfo app : apps) {
            AppOrder order = orders.get(app.orderKey);
            if (order != null) {
                names.add(app.appName);
                dayUsed.add(formatValue(order.getDayUsed()));
                remain.add(formatValue(order.getBalance()));
            }
        }
        data.putStringArrayList(ICGVpnProxyManager.DATA_VPN_FLOW_LIST, names);
        data.putStringArrayList(ICGVpnProxyManager.DATA_VPN_DAY_USED, dayUsed);
        data.putStringArrayList(ICGVpnProxyManager.DATA_VPN_MONTH_REMAIN, remain);
        return !names.isEmpty();
    }

    /**
     * 只让有可用订单的应用走VPN
     */
    public synchronized void applyVpnBuilder(VpnService.Builder builder) {
        for (AppInfo app : apps) {
            AppOrder order = orders.get(app.orderKey);
            if (app.uid != null && order != null && order.isUsable()) {
                try {
                    builder.addAllowedApplication(app.packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    AppLog.log("VPN不能加入应用：" + app.packageName, e);
                }
            }
        }
    }

    /**
     * 一个专享流量订单
     */
    public static class AppOrder {
        private final String orderId;
        private int status;
        private String host;
        private String port;
        private String orderKey;
        private long keyExpireTime;
        private long expireTime;
        private long dayUsed;
        private long balance;
        private boolean keyRefreshing;
        private int keyRefreshCount;

        AppOrder(JSONObject json) {
            orderId = json.optString("orderId");
            status = json.optInt("status");
            host = json.optString("host", null);
            port = json.optString("port", null);
            orderKey = json.optString("orderKey", null);
            keyExpireTime = json.optLong("keyExpireTime");
            expireTime = json.optLong("expireTime");
            dayUsed = json.optLong("dayUsed");
            balance = json.optLong("balance");
        }

        public String getOrderId() {
            return orderId;
        }

        public synchronized int getStatus() {
            return status;
        }

        public synchronized void setStatus(int status) {
            this.status = status;
        }

        /**
         * 设置订单状态和代理信息，null表示清除（清除后订单不再走代理）
         */
        public synchronized void updateStatus(int status, String orderKey, String host, String port) {
            this.status = status;
            this.orderKey = orderKey;
            this.host = host;
            this.port = port;
        }

        synchronized void refreshFrom(AppOrder fresh) {
            updateStatus(fresh.status, fresh.orderKey, fresh.host, fresh.port);
            keyExpireTime = fresh.keyExpireTime;
            expireTime = fresh.expireTime;
            keyRefreshing = false;
        }

        synchronized boolean sameProxy(AppOrder other) {
            return TextUtils.equals(host, other.host) && TextUtils.equals(port, other.port);
        }

        synchronized boolean isUsable() {
            return status == STATUS_USABLE && !isExpired() && !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port);
        }

        public synchronized String getOrderKey() {
            return orderKey;
        }

        public synchronized boolean isKeyValid() {
            return !TextUtils.isEmpty(orderKey) && (keyExpireTime <= 0 || System.currentTimeMillis() < keyExpireTime);
        }

        public synchronized void startKeyRefresh() {
            keyRefreshing = true;
            keyRefreshCount++;
        }

        public synchronized void failKeyRefresh() {
            keyRefreshing = false;
        }

        synchronized boolean isKeyRefreshing() {
            return keyRefreshing;
        }

        synchronized int getKeyRefreshCount() {
            return keyRefreshCount;
        }

        public synchronized long getDayUsed() {
            return dayUsed;
        }

        public synchronized void setDayUsed(long dayUsed) {
            this.dayUsed = dayUsed;
        }

        public synchronized long getBalance() {
            return balance;
        }

        public synchronized void setBalance(long balance) {
            this.balance = balance;
        }

        public synchronized String getHost() {
            return host;
        }

        public synchronized String getPort() {
            return port;
        }

        public synchronized boolean isExpired() {
            return expireTime > 0 && System.currentTimeMillis() >= expireTime;
        }

        /**
         * 记入经代理的流量：日使用量增加，剩余量减少
         */
        public synchronized void addTraffic(int bytes) {
            dayUsed += bytes;
            balance = Math.max(0, balance - bytes);
        }
    }

    /**
     * 使用订单的应用
     */
    public static class AppInfo {
        private final String packageName;
        private final String appName;
        private String orderKey;
        private volatile String uid;
        private volatile boolean reported;

        AppInfo(String packageName, String appName, String orderKey) {
            this.packageName = packageName;
            this.appName = appName;
            this.orderKey = orderKey;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getAppName() {
            return appName;
        }

        public String getOrderKey() {
            return orderKey;
        }

        public boolean isReported() {
            return reported;
        }

        public void setReported(boolean reported) {
            this.reported = reported;
        }
    }
}
