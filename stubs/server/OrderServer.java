/*
 * Stand-in for the order servers, on the JDK's com.sun.net.httpserver, on loopback (plain HTTP; see below):
 * - the data-traffic package order server of ui/view/PayDialog (ServerConfig.getOrderSubmitUrl()): POST order/submit
 *   (JSON PayOrderReq) records an unpaid order and answers {result 0, payOrderId, url} with the url of its payment page
 *   (GET order/pay?orderId=, which shows the order unpaid: no payment service stands behind it); order/status?orderId=
 *   answers the order's state or "no order";
 * - the directed-traffic SDK's order server (com.fenberix.vpnsdk Constant.BASE_URL, ProxyOrderApi): app/init,
 *   queryNotification, getOrderKey (no order: result -1 and empty fields), stopService (records the proxy status).
 * - the traffic control (order) platform of com.cn21.flowcon.vpn ManagerConfig (https://open.flowcon.example/; each
 *   request signed md5(appKey+timestamp+appSecret) with an app key and secret that getOrderKey handed out):
 *   openid/fetch (gateway number fetch, on a mobile network only: one openId per device address and app key) and
 *   order/query (accessToken or openId, orderId -> the orders of that identity in OrderMonitor's form; none unless
 *   a test set one, and then in the state the test gave it, e.g. 1 unpaid, 3 usable);
 * - the orders' SOCKS5 proxy (Socks5Server on 1080, started and stopped with this server).
 * Orders stay unpaid and no device has a traffic order; only a test's own call (setPaid, setTrafficOrder) sets otherwise.
 * The product URLs are https (order.music-app.example, api.example, open.flowcon.example on 443): a TLS front on 443
 * (startTls) hands those requests to the same handler,
 * with the self-signed certificate in stubs/server/tls.p12 (made with keytool, for these host names; the client JVM
 * trusts it through -Djavax.net.ssl.trustStore=stubs/server/tls.p12 -Djavax.net.ssl.trustStorePassword=changke). The
 * HTTP port (8091, the order servers' port in the code's test environment) serves plain HTTP;
 * handle(path, query, body, baseUrl, client) answers a test directly.
 */
package server;

import com.fenberix.changke.net.protocol.gift.PayOrderReq;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class OrderServer {

    /** Loopback port of the plain-HTTP server. */
    public static final int PORT = 8091;

    /** Port of the TLS front: the product's order URLs are https on the default port. */
    public static final int TLS_PORT = 443;

    /** Password of stubs/server/tls.p12 (key and store). */
    private static final char[] TLS_PASSWORD = "changke".toCharArray();

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static class Order {
        public String orderId;
        public Long userId;
        public Long uids;
        public Long mediaId;
        public String payType;
        public String goodsId;
        public String goodsName;
        public Integer payAmt;
        public String returnUrl;
        public long createTime;
        public boolean paid;
    }

    /** What getOrderKey hands a device that has a traffic order (set only by a test). */
    public static class TrafficOrder {
        public String orderId;
        public String orderKey;
        public String accessToken;
        public String appPackage;
        public String domain;
        public String port;
        public String phone;
        public String appId;
        public String appSecret;
        public String endTime;
        public int flowBalance;
        /** The order's state on the order platform and its proxy (1 unpaid, 3 usable); 0 until a test sets it. */
        public int status;
        /** The identity (from openid/fetch) the order belongs to on the platform, if a test gives it one. */
        public String openId;
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final HttpContext context;
    private HttpsServer https;
    private Socks5Server socks;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private long nextOrderNo = 1;
    /** device uuid -> traffic order */
    private final Map<String, TrafficOrder> trafficOrders = new HashMap<String, TrafficOrder>();
    /** device uuid -> last proxy status it reported (stopService type) */
    private final Map<String, String> proxyStatus = new HashMap<String, String>();
    /** device uuid -> its app/init report */
    private final Map<String, String> devices = new HashMap<String, String>();
    /** device address + "|" + app key -> openId issued by openid/fetch */
    private final Map<String, String> openIds = new HashMap<String, String>();

    private OrderServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        context = http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String host = exchange.getRequestHeaders().getFirst("Host");
                String baseUrl = (exchange instanceof HttpsExchange ? "https://" : "http://") + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
                String body = new String(FileServer.readBody(exchange), UTF_8);
                String answer = OrderServer.this.handle(exchange.getRequestURI().getPath(),
                        FileServer.query(exchange.getRequestURI()), body, baseUrl,
                        exchange.getRemoteAddress().getAddress().getHostAddress());
                if (answer == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] data = answer.getBytes(UTF_8);
                exchange.getResponseHeaders().set("Content-Type", answer.startsWith("<")
                        ? "text/html;charset=utf-8" : "application/json;charset=utf-8");
                exchange.sendResponseHeaders(200, data.length);
                OutputStream out = exchange.getResponseBody();
                out.write(data);
                out.close();
            }
        });
        http.setExecutor(executor);
    }

    /** Starts an order server on the given loopback port. */
    public static OrderServer start(int port) throws IOException {
        OrderServer server = new OrderServer(port);
        server.http.start();
        server.startTls(TLS_PORT);
        server.socks = Socks5Server.start(Socks5Server.PORT, server);
        return server;
    }

    /**
     * Starts the TLS front on the given loopback port, handing each request to this server's handler. Where the port
     * can't be had (443 needs the right to bind it), the front is left out and the plain port still serves.
     */
    private void startTls(int port) throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(System.getProperty("server.tls", "stubs/server/tls.p12"));
            try {
                keys.load(in, TLS_PASSWORD);
            } finally {
                in.close();
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, TLS_PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } catch (java.net.BindException e) {
            log("no TLS front on :" + port + " (" + e.getMessage() + ")");
            return;
        }
        https.createContext("/", context.getHandler());
        https.setExecutor(executor);
        https.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
        socks.stop();
        executor.shutdownNow();
    }

    private static void log(String line) {
        System.out.println("[order-server] " + line);
    }

    /**
     * The answer to a request (JSON, or the HTML of a payment page), or null for an unknown path.
     * @param baseUrl scheme and host the client used, for the urls handed back (e.g. https://order.music-app.example)
     * @param client the client's address (the device, for the gateway number fetch)
     */
    public synchronized String handle(String path, Map<String, String> query, String body, String baseUrl, String client) {
        log(path);
        if (path.endsWith("/order/submit")) {
            return submit(body, baseUrl);
        }
        if (path.endsWith("/order/pay")) {
            return payPage(orders.get(query.get("orderId")));
        }
        if (path.endsWith("/order/status")) {
            return status(query.get("orderId"));
        }
        if (path.endsWith("/app/init")) {
            JsonObject req = json(body);
            devices.put(string(req, "uuid"), body);
            return result(0, "ok").toString();
        }
        if (path.endsWith("/queryNotification")) {
            TrafficOrder order = trafficOrders.get(string(json(body), "uuid"));
            JsonObject resp = result(0, order == null ? "无订单" : "ok");
            resp.addProperty("status", order == null ? 0 : 1);
            resp.addProperty("endTime", order == null || order.endTime == null ? "" : order.endTime);
            resp.addProperty("flowBalance", order == null ? 0 : order.flowBalance);
            return resp.toString();
        }
        if (path.endsWith("/getOrderKey")) {
            log("order key of device " + string(json(body), "uuid") + ": "
                    + (trafficOrders.containsKey(string(json(body), "uuid")) ? "its order" : "no order"));
            return orderKey(string(json(body), "uuid"));
        }
        if (path.endsWith("/openid/fetch")) {
            JsonObject req = json(body);
            if (!signed(req)) {
                return result(1, "签名错误").toString();
            }
            if (!"MOBILE".equals(string(req, "network"))) {
                return result(2, "非移动网络，无法取号").toString();
            }
            String device = client + "|" + string(req, "appKey");
            if (!openIds.containsKey(device)) {
                openIds.put(device, "OID" + md5(device).substring(0, 16));
            }
            JsonObject resp = result(0, "ok");
            resp.addProperty("openId", openIds.get(device));
            return resp.toString();
        }
        if (path.endsWith("/order/query")) {
            return platformOrders(json(body));
        }
        if (path.endsWith("/stopService")) {
            JsonObject req = json(body);
            proxyStatus.put(string(req, "uuid"), string(req, "type"));
            log("proxy status of device " + string(req, "uuid") + ": " + string(req, "type"));
            return result(0, "ok").toString();
        }
        return null;
    }

    /** Records an unpaid order and hands back its payment page. */
    private String submit(String body, String baseUrl) {
        PayOrderReq req;
        try {
            req = gson.fromJson(body, PayOrderReq.class);
        } catch (JsonSyntaxException e) {
            req = null;
        }
        if (req == null || req.getUserId() == null || isEmpty(req.getGoodsId()) || req.getPayAmt() == null || req.getPayAmt() <= 0) {
            return result(1, "订单参数错误").toString();
        }
        Order order = new Order();
        order.orderId = "CK" + System.currentTimeMillis() + (nextOrderNo++);
        order.userId = req.getUserId();
        order.uids = req.getUids();
        order.mediaId = req.getMediaId();
        order.payType = req.getPayType();
        order.goodsId = req.getGoodsId();
        order.goodsName = req.getGoodsName();
        order.payAmt = req.getPayAmt();
        order.returnUrl = req.getReturnUrl();
        order.createTime = System.currentTimeMillis() / 1000;
        orders.put(order.orderId, order);
        log("order " + order.orderId + ": user " + order.userId + " " + order.goodsName + " " + order.payAmt + " (unpaid)");
        JsonObject resp = result(0, "ok");
        resp.addProperty("payOrderId", order.orderId);
        resp.addProperty("url", baseUrl + "/order/pay?orderId=" + order.orderId);
        return resp.toString();
    }

    private String payPage(Order order) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body>");
        if (order == null) {
            html.append("<p>订单不存在</p>");
        } else {
            html.append("<p>订单号：").append(escape(order.orderId)).append("</p>")
                    .append("<p>商品：").append(escape(order.goodsName)).append("</p>")
                    .append("<p>金额：").append(order.payAmt).append("</p>")
                    .append("<p>状态：").append(order.paid ? "已支付" : "未支付").append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private String status(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            return result(1, "无此订单").toString();
        }
        JsonObject resp = result(0, "ok");
        resp.addProperty("orderId", order.orderId);
        resp.addProperty("status", order.paid ? "paid" : "unpaid");
        return resp.toString();
    }

    /** The device's traffic order, or "no order" (result -1, every field empty). */
    private String orderKey(String uuid) {
        TrafficOrder order = trafficOrders.get(uuid);
        JsonObject resp = result(order == null ? -1 : 0, order == null ? "无订单" : "ok");
        resp.addProperty("orderId", order == null ? "" : order.orderId);
        resp.addProperty("accessToken", order == null ? "" : order.accessToken);
        resp.addProperty("appPackage", order == null ? "" : order.appPackage);
        resp.addProperty("orderKey", order == null ? "" : order.orderKey);
        resp.addProperty("domain", order == null ? "" : order.domain);
        resp.addProperty("port", order == null ? "" : order.port);
        resp.addProperty("phone", order == null ? "" : order.phone);
        resp.addProperty("appSecret", order == null ? "" : order.appSecret);
        resp.addProperty("appId", order == null ? "" : order.appId);
        if (proxyStatus.containsKey(uuid)) {
            resp.addProperty("proxyStatus", proxyStatus.get(uuid));
        }
        return resp.toString();
    }

    /**
     * The orders of the request's identity (accessToken, else openId), only the one named if orderId is given, in
     * OrderMonitor's form: detail {accessToken, orders} for a token, the orders array for an openId.
     */
    private String platformOrders(JsonObject req) {
        if (!signed(req)) {
            return result(1, "签名错误").toString();
        }
        String token = string(req, "accessToken");
        String openId = string(req, "openId");
        String orderId = string(req, "orderId");
        JsonArray list = new JsonArray();
        for (TrafficOrder order : trafficOrders.values()) {
            boolean mine = token != null ? token.equals(order.accessToken) : openId != null && openId.equals(order.openId);
            if (mine && (isEmpty(orderId) || orderId.equals(order.orderId))) {
                JsonObject item = new JsonObject();
                item.addProperty("orderId", order.orderId);
                item.addProperty("status", order.status);
                item.addProperty("host", order.domain);
                item.addProperty("port", order.port);
                item.addProperty("orderKey", order.orderKey);
                item.addProperty("dayUsed", socks.used(order.orderId));
                item.addProperty("balance", order.flowBalance);
                item.addProperty("packageName", order.appPackage);
                list.add(item);
            }
        }
        JsonObject resp = result(0, list.size() == 0 ? "无有效订单" : "ok");
        if (token != null) {
            JsonObject detail = new JsonObject();
            detail.addProperty("accessToken", token);
            detail.add("orders", list);
            resp.add("detail", detail);
        } else {
            resp.add("detail", list);
        }
        return resp.toString();
    }

    /** The platform's request signature: md5(appKey + timestamp + appSecret) with the secret issued for the key. */
    private boolean signed(JsonObject req) {
        String appKey = string(req, "appKey");
        for (TrafficOrder order : trafficOrders.values()) {
            if (appKey != null && appKey.equals(order.appId)
                    && md5(appKey + string(req, "timestamp") + order.appSecret).equals(string(req, "sign"))) {
                return true;
            }
        }
        return false;
    }

    /** The order whose key this is (for its proxy), or null. */
    synchronized TrafficOrder orderByKey(String orderKey) {
        for (TrafficOrder order : trafficOrders.values()) {
            if (orderKey != null && orderKey.equals(order.orderKey)) {
                return order;
            }
        }
        return null;
    }

    // ---- for tests ----

    /** The orders' SOCKS5 proxy. */
    public Socks5Server getSocksServer() {
        return socks;
    }

    public synchronized Order order(String orderId) {
        return orders.get(orderId);
    }

    /** The app/init report a device (by uuid) sent, or null. */
    public synchronized String device(String uuid) {
        return devices.get(uuid);
    }

    /** The proxy status a device (by uuid) last reported (stopService type), or null. */
    public synchronized String proxyStatus(String uuid) {
        return proxyStatus.get(uuid);
    }

    /** A test's own call: marks an order paid. */
    public synchronized void setPaid(String orderId, boolean paid) {
        orders.get(orderId).paid = paid;
    }

    /** A test's own call: gives a device (by uuid) a traffic order, or takes it away with null. */
    public synchronized void setTrafficOrder(String uuid, TrafficOrder order) {
        if (order == null) {
            trafficOrders.remove(uuid);
        } else {
            trafficOrders.put(uuid, order);
        }
    }

    // ---- helpers ----

    private static JsonObject result(int result, String msg) {
        JsonObject resp = new JsonObject();
        resp.addProperty("result", result);
        resp.addProperty("msg", msg);
        return resp;
    }

    private JsonObject json(String body) {
        try {
            JsonObject object = gson.fromJson(body, JsonObject.class);
            return object == null ? new JsonObject() : object;
        } catch (JsonSyntaxException e) {
            return new JsonObject();
        }
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
