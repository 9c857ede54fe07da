package com.cn21.flowcon.vpn;

import android.text.TextUtils;

import com.cn21.base.data.ProxyAuth;

import java.io.Closeable;
import java.net.DatagramSocket;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

/**
 * 本地tcp转换服务与udp转发中的连接状态
 */
public final class ProxySessions {

    private ProxySessions() {
    }

    /**
     * 连接使用的代理认证：用户名为订单id，密码为订单key；没有订单或订单没有有效key和代理地址时为null
     */
    public static ProxyAuth<String, String> findAuth(Session session) {
        OrderMonitor.AppOrder order = session == null ? null : session.order;
        if (order == null || !order.isKeyValid() || TextUtils.isEmpty(order.getHost())
                || TextUtils.isEmpty(order.getPort())) {
            return null;
        }
        return new ProxyAuth<>(order.getOrderId(), order.getOrderKey());
    }

    public static void closeKey(SelectionKey key) {
        if (key != null) {
            key.cancel();
            closeChannel(key.channel());
        }
    }

    public static void closeChannel(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                com.cn21.security.AppLog.log("关闭通道失败", e);
            }
        }
    }

    /**
     * 一个经本地socks转换的tcp连接
     */
    public static class Session {
        private static final int MAX_RETRY = 3;

        public String host;
        public int port;
        /** 0/2为本地socks协商阶段；连上远端后0/1/2为代理的方式、认证、连接应答，3为转发 */
        public int state;
        public boolean remoteAttached;
        public boolean halfClosed;
        public SocketChannel localChannel;
        public SocketChannel remoteChannel;
        public OrderMonitor monitor;
        public OrderMonitor.AppInfo app;
        public OrderMonitor.AppOrder order;
        public String username;
        public String password;
        public TrafficStats trafficStats;
        public TrafficListener trafficListener;
        private int retries;

        /**
         * 每次调用计一次重试，最多允许MAX_RETRY次
         */
        public boolean canRetry() {
            return ++retries <= MAX_RETRY;
        }

        public String describe() {
            return host + ":" + port + "，应用：" + (app == null ? "无" : app.getAppName())
                    + "，订单：" + (order == null ? "无" : order.getOrderId());
        }
    }

    /**
     * 代理认证应答(方式0x81)附带的流量信息，单位字节
     */
    public static class TrafficStats {
        public byte type;
        public long upBytes;
        public long downBytes;
        public long totalBytes;
    }

    public interface TrafficListener {
        void onTraffic(OrderMonitor.AppOrder order, OrderMonitor.AppInfo app);
    }

    /**
     * 订单流量信息：status为订单状态，dayUsed为日使用量，remain为订单剩余量，companyRemain为活动剩余量
     */
    public static class FlowInfo {
        public int status;
        public long dayUsed;
        public long remain;
        public long companyRemain;
    }

    /**
     * 连接对应的订单、应用与代理返回的流量信息
     */
    public static class ConnectionRecord {
        private static final int MAX_KEY_REFRESH = 3;

        public OrderMonitor.AppOrder order;
        public OrderMonitor.AppInfo app;
        public FlowInfo flowInfo;

        /**
         * 认证应答的流量字段依次为：订单状态、订单剩余量、日使用量、活动剩余量
         */
        public ConnectionRecord(Session session) {
            order = session.order;
            app = session.app;
            if (session.trafficStats != null) {
                flowInfo = new FlowInfo();
                flowInfo.status = session.trafficStats.type;
                flowInfo.remain = session.trafficStats.upBytes;
                flowInfo.dayUsed = session.trafficStats.downBytes;
                flowInfo.companyRemain = session.trafficStats.totalBytes;
            }
        }

        /**
         * 订单当前没有在刷新key，且刷新次数未超限
         */
        public boolean canRefreshKey() {
            return order != null && !order.isKeyRefreshing() && order.getKeyRefreshCount() < MAX_KEY_REFRESH;
        }
    }

    /**
     * tun2socks的udp网关上的一个udp连接
     */
    public static class UdpConnection {
        public final int connId;
        public final DatagramSocket socket;
        public OrderMonitor monitor;
        public OrderMonitor.AppInfo app;
        public OrderMonitor.AppOrder order;

        public UdpConnection(int connId, DatagramSocket socket) {
            this.connId = connId;
            this.socket = socket;
        }
    }

    /**
     * 需要关闭代理的异常，errorCode为异常码
     */
    public static class ProxyCloseException extends Exception {
        private final String errorCode;

        public ProxyCloseException(String message) {
            this(null, message);
        }

        public ProxyCloseException(String errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        public String getErrorCode() {
            return errorCode;
        }
    }
}
