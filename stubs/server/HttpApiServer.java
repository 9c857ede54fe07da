/*
 * Stand-in for the other version's backend: the HTTP Base64-JSON API at AppConfig.getBaseUrl() (port 8080).
 * A request is POST {path} with body Base64(UTF-8 JSON of the request class; fenberixId and token inside); the reply is
 * Base64 of a JSON object {"result": <long>, "msg": ..., payload keys beside them}, result values from
 * common.ResultCode. Paths under /auth/ need a token the server issued to that fenberixId (else TOKEN_INVALID).
 * Data lives in the shared ServerStore: accounts (passwords compared as the client sends them: util.CryptoUtil's MD5
 * hex of the typed text; seed/TLV accounts hold the typed text), SMS codes, tokens, follows and blocks, works as MVs
 * (likes = praises, comments = replies), rooms, balances, exchanges and cash-outs, notices, settings, reports, feedback.
 * Songs, singers and tags of the karaoke catalogue (a pick is kept per user); gifts bought with coins (the sender's
 * balance goes down, the anchor gains points, the room gets a gift notice); sung clips kept as MVs; share links.
 * Recharge answers no order (unpaid). Unknown paths get result DEFAULT. Room praises and barrages go to the room
 * over the ChatServer.
 * Started and stopped with TlvServer.
 */
package server;

import com.fenberix.changke.common.ResultCode;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HttpApiServer {

    public static final int PORT = 8080;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** Points given for one coin in an exchange ("2" → "1"). */
    private static final int POINTS_PER_COIN = 10;

    private final ServerStore store;
    private final HttpServer http;
    /** The live-chat server that room notices go to (null: none). */
    private final ChatServer chat;

    private HttpApiServer(ServerStore store, int port, ChatServer chat) throws IOException {
        this.store = store;
        this.chat = chat;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    public static HttpApiServer start(ServerStore store, int port, ChatServer chat) throws IOException {
        return new HttpApiServer(store, port, chat);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            String text = new String(body.toByteArray(), UTF8).trim();
            JsonObject req = text.isEmpty() ? new JsonObject()
                    : new JsonParser().parse(new String(Base64.getMimeDecoder().decode(text), UTF8)).getAsJsonObject();
            reply = answer(exchange.getRequestURI().getPath(), req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = result(ResultCode.DEFAULT, "请求有误");
        }
        byte[] out = Base64.getEncoder().encode(new Gson().toJson(reply).getBytes(UTF8));
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static JsonObject result(Long code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", code);
        reply.addProperty("msg", msg == null ? ResultCode.messageOf(code) : msg);
        return reply;
    }

    private static JsonObject ok() {
        return result(ResultCode.SUCCESS, null);
    }

    private static JsonObject fail(String msg) {
        return result(ResultCode.DEFAULT, msg);
    }

    private static String str(JsonObject req, String key) {
        JsonElement e = req.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Long lng(JsonObject req, String key) {
        JsonElement e = req.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    private static int integer(JsonObject req, String key, int otherwise) {
        JsonElement e = req.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsInt();
    }

    private static Integer code(String authCode) {
        try {
            return authCode == null ? null : Integer.valueOf(authCode.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The page of a list: page is the item offset where the screen sends one (FouceFragment), else a page number. */
    private static <T> List<T> page(List<T> list, JsonObject req, boolean offset) {
        int size = integer(req, "pageSize", 8);
        int page = integer(req, "page", 0);
        int from = offset ? page : page * size;
        if (from >= list.size() || from < 0) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** This API's sex is 2 = 男, 1 = 女 (UserLogic); the store's, as the TLV version's, 1 = 男, 2 = 女. */
    private static String otherSex(String sex) {
        return "1".equals(sex) ? "2" : "2".equals(sex) ? "1" : sex;
    }

    /** The sent password is what CryptoUtil makes of the typed text; a stored one is as sent, or typed (seed, TLV). */
    private static boolean passwordMatches(ServerStore.User user, String sent) {
        return sent != null && user.password != null && (sent.equals(user.password) || sent.equals(md5Hex(user.password)));
    }

    private JsonObject answer(String path, JsonObject req) {
        Long me = lng(req, "fenberixId");
        ServerStore.User user = null;
        if (path.startsWith("/auth/")) {
            Long owner = store.userOfToken(str(req, "token"));
            if (owner == null || !owner.equals(me)) {
                return result(ResultCode.TOKEN_INVALID, null);
            }
            user = store.user(me);
        } else if (me != null && me.equals(store.userOfToken(str(req, "token")))) {
            user = store.user(me);
        }
        Long viewer = user == null ? null : user.userId;
        JsonObject reply = ok();
        if ("/user/userLogin".equals(path)) {
            ServerStore.User found = str(req, "phone") != null ? store.userByPhone(str(req, "phone"))
                    : store.user(store.userOfToken(str(req, "token")));
            if (found == null || !passwordMatches(found, str(req, "password"))) {
                return result(ResultCode.PASSWORD_ERROR, null);
            }
            return session(reply, found);
        } else if ("/phone/getAuthCode".equals(path)) {
            String phone = str(req, "phone");
            boolean registered = store.userByPhone(phone) != null;
            if ("1".equals(str(req, "authCodeType")) && registered) {
                return result(ResultCode.PHONE_REGISTERED, null);
            }
            if ("2".equals(str(req, "authCodeType")) && !registered) {
                return result(ResultCode.PHONE_NOT_REGISTERED, null);
            }
            ServerStore.SmsCode sms = store.issueSmsCode(phone, integer(req, "authCodeType", 0));
            log("SMS code for " + phone + ": " + sms.code);
        } else if ("/phone/checkPhone".equals(path)) {
            // SUCCESS means no account has the phone (ForgetPasswordActivity then says the user does not exist)
            return store.userByPhone(str(req, "phone")) != null ? result(ResultCode.NEED_AUTH_CODE, null) : ok();
        } else if ("/phone/checkAuthCode".equals(path)) {
            if (!store.smsCodeValid(str(req, "phone"), code(str(req, "authCode")))) {
                return result(ResultCode.AUTH_CODE_ERROR, null);
            }
        } else if ("/phone/userPhoneRegister".equals(path)) {
            String phone = str(req, "phone");
            if (phone == null || str(req, "password") == null) {
                return fail("请输入手机号和密码");
            }
            if (store.userByPhone(phone) != null) {
                return result(ResultCode.PHONE_REGISTERED, null);
            }
            if (!store.useSmsCode(phone, code(str(req, "authCode")))) {
                return result(ResultCode.AUTH_CODE_ERROR, null);
            }
            ServerStore.User added = store.addPhoneUser(phone, str(req, "password"), phone);
            reply.addProperty("fenberixId", added.userId);
            reply.addProperty("token", store.issueToken(added.userId));
        } else if ("/user/resetPwd".equals(path) || "/auth/user/modifyPwd".equals(path)) {
            ServerStore.User found = store.userByPhone(str(req, "phone"));
            if (found == null || (path.startsWith("/auth/") && found != user)) {
                return result(ResultCode.PHONE_NOT_REGISTERED, null);
            }
            if (!store.useSmsCode(found.phone, code(str(req, "authCode")))) {
                return result(ResultCode.AUTH_CODE_ERROR, null);
            }
            store.setPassword(found, str(req, "password"));
            return "/user/resetPwd".equals(path) ? session(reply, found) : reply;
        } else if ("/auth/phone/bindPhone".equals(path)) {
            String phone = str(req, "phone");
            if (store.userByPhone(phone) != null) {
                return result(ResultCode.PHONE_REGISTERED, "该手机号已绑定");
            }
            if (!store.useSmsCode(phone, code(str(req, "authCode")))) {
                return result(ResultCode.AUTH_CODE_ERROR, null);
            }
            user.phone = phone;
            store.setPassword(user, str(req, "password"));
        } else if ("/third/thirdLogin".equals(path)) {
            String openId = str(req, "openId");
            if (openId == null || str(req, "accessToken") == null) {
                return fail("授权失败");
            }
            Byte pipe = Byte.valueOf(str(req, "thirdType") == null ? "1" : str(req, "thirdType"));
            ServerStore.User found = store.userByThirdAccount(pipe, openId);
            if (found == null) {
                found = store.addThirdUser(pipe, openId, null, null);
            }
            reply.addProperty("fenberixId", found.userId);
            reply.addProperty("token", store.issueToken(found.userId));
            reply.addProperty("password", found.password);
            reply.add("userBindInfo", bindInfo(found));
        } else if ("/auth/user/queryBindInfo".equals(path)) {
            reply.add("userBindInfo", bindInfo(user));
        } else if ("/auth/user/refreshToken".equals(path)) {
            reply.addProperty("token", store.issueToken(user.userId));
        } else if ("/auth/user/userLogout".equals(path)) {
            return reply;
        } else if ("/auth/user/modifyUserInfo".equals(path)) {
            String sex = str(req, "sex");
            store.setProfile(user, str(req, "nickname"), sex == null ? null : Byte.valueOf(otherSex(sex)), str(req, "iconUrl"),
                    str(req, "city"), null, null, null);
        } else if ("/user/queryUserInfo".equals(path)) {
            ServerStore.User found = store.user(lng(req, "toFenberixId") == null ? me : lng(req, "toFenberixId"));
            if (found == null) {
                return fail("用户不存在");
            }
            reply.add("userInfo", userInfo(found, viewer));
        } else if ("/user/queryUsers".equals(path)) {
            String type = str(req, "queryUserType");
            Long of = lng(req, "toFenberixId") == null ? me : lng(req, "toFenberixId");
            List<Long> ids = new ArrayList<Long>();
            if ("2".equals(type)) {
                ids = store.fans(of);
            } else if ("3".equals(type)) {
                ids = store.followed(of);
            } else if (req.get("fenberixIds") != null) {
                for (JsonElement e : req.getAsJsonArray("fenberixIds")) {
                    ids.add(e.getAsLong());
                }
            }
            JsonArray list = new JsonArray();
            for (Long id : page(ids, req, false)) {
                if (store.user(id) != null) {
                    list.add(userInfo(store.user(id), viewer));
                }
            }
            reply.add("queryUserInfos", list);
            reply.addProperty("count", ids.size());
        } else if ("/user/searchUsers".equals(path)) {
            String keyword = str(req, "keyword") == null ? "" : str(req, "keyword").toLowerCase(Locale.ROOT);
            List<ServerStore.User> found = new ArrayList<ServerStore.User>();
            for (ServerStore.User each : store.users()) {
                if ((each.nickname != null && each.nickname.toLowerCase(Locale.ROOT).contains(keyword))
                        || String.valueOf(each.userId).equals(keyword)) {
                    found.add(each);
                }
            }
            JsonArray list = new JsonArray();
            for (ServerStore.User each : page(found, req, false)) {
                list.add(userInfo(each, viewer));
            }
            reply.add("queryUserInfos", list);
            reply.addProperty("count", found.size());
        } else if ("/auth/user/focus".equals(path)) {
            ServerStore.User other = store.user(lng(req, "receiver"));
            if (other == null || other == user) {
                return fail("用户不存在");
            }
            boolean follow = "1".equals(str(req, "state"));
            if (store.setFollow(user.userId, other.userId, follow) && follow) {
                store.addNotify(other.userId, user, "201", "关注了你", null);
            }
            reply.addProperty("focus", store.follows(user.userId, other.userId) ? "1" : "0");
        } else if ("/auth/user/shieldUser".equals(path)) {
            ServerStore.User other = store.user(lng(req, "toFenberixId"));
            if (other == null) {
                return fail("用户不存在");
            }
            store.setBlock(user.userId, other.userId, "1".equals(str(req, "state")));
            reply.addProperty("shield", store.blocks(user.userId, other.userId) ? "1" : "0");
        } else if ("/auth/user/reportUser".equals(path)) {
            Long reported = lng(req, "reportedFenberixId");
            if (store.user(reported) == null) {
                return fail("用户不存在");
            }
            store.addReport(user.userId, reported, null, integer(req, "reportType", 0), null);
        } else if ("/auth/user/submitOpinion".equals(path)) {
            if (str(req, "content") == null || str(req, "content").trim().isEmpty()) {
                return fail("请输入反馈内容");
            }
            store.addOpinion(user.userId, user.nickname, str(req, "content"), null);
        } else if ("/user/checkUpdate".equals(path)) {
            ServerStore.Version latest = store.latestVersion(1);
            if (latest != null) {
                JsonObject version = new JsonObject();
                version.addProperty("vcode", latest.versionNo);
                version.addProperty("enforce", latest.isUse == 0 ? "1" : "0");
                version.addProperty("desc", latest.content);
                version.addProperty("url", latest.url);
                reply.add("latestVersion", version);
            }
        } else if ("/auth/user/queryUserConfigs".equals(path)) {
            // NotityMessageActivity reads three switches in this order (push, stranger, follow); all on until set
            JsonArray list = new JsonArray();
            Map<String, String> configs = store.configs(user.userId);
            for (String key : new String[] {"pushMessage", "strangerConversation", "focusNotice"}) {
                JsonObject config = new JsonObject();
                config.addProperty("key", key);
                config.addProperty("value", configs.containsKey(key) ? configs.get(key) : "1");
                list.add(config);
            }
            reply.add("configs", list);
        } else if ("/auth/user/setUserConfig".equals(path)) {
            store.setConfig(user.userId, str(req, "configKey"), str(req, "configValue"));
        } else if ("/auth/user/queryBindWXAccount".equals(path)) {
            if (store.wxAccount(user.userId) != null) {
                JsonObject wx = new JsonObject();
                wx.addProperty("fenberixId", user.userId);
                wx.addProperty("wxAccount", store.wxAccount(user.userId));
                reply.add("bindWXInfo", wx);
            }
        } else if ("/auth/user/bindWXAccount".equals(path)) {
            // The account is the phone number typed on BindWXPhoneFragment, which the bind code ("3") went to.
            if (!store.useSmsCode(str(req, "wxAccount"), code(str(req, "authCode")))) {
                return result(ResultCode.AUTH_CODE_ERROR, null);
            }
            store.setWxAccount(user.userId, str(req, "wxAccount"));
        } else if ("/auth/currency/queryUserCurrencys".equals(path)) {
            reply.add("queryUserCurrencys", currencies(user.userId));
        } else if ("/auth/currency/exchangeCurrency".equals(path)) {
            int amount = integer(req, "amount", 0);
            ServerStore.Trade trade = store.exchange(user.userId, str(req, "currencyType"), amount, str(req, "toCurrencyType"),
                    amount / POINTS_PER_COIN);
            if (trade == null) {
                return result(ResultCode.NO_MONEY, null);
            }
            reply.add("queryUserCurrencys", currencies(user.userId));
            reply.addProperty("transactionId", trade.transactionId);
        } else if ("/auth/currency/queryExchangeDetails".equals(path) || "/auth/currency/queryExtractDetails".equals(path)) {
            boolean extracts = path.endsWith("queryExtractDetails");
            List<ServerStore.Trade> trades = store.trades(user.userId, extracts);
            JsonArray list = new JsonArray();
            for (ServerStore.Trade trade : page(trades, req, false)) {
                JsonObject item = new Gson().toJsonTree(trade).getAsJsonObject();
                item.remove("userId");
                list.add(item);
            }
            reply.add(extracts ? "queryExtractDetails" : "queryExchangeDetails", list);
            reply.addProperty("total", trades.size());
        } else if ("/currency/queryExtractPoints".equals(path)) {
            reply.add("queryExtractPointInfos", new Gson().toJsonTree(page(store.extractPoints(), req, false)));
        } else if ("/auth/currency/applyExtract".equals(path)) {
            ServerStore.ExtractPoint point = store.extractPoint(lng(req, "extractPointId"));
            if (point == null) {
                return fail("提现档位不存在");
            }
            if (store.wxAccount(user.userId) == null) {
                return fail("请先绑定微信");
            }
            if (store.extract(user.userId, point) == null) {
                return result(ResultCode.NO_MONEY, null);
            }
        } else if ("/pay/queryPayPoints".equals(path)) {
            reply.add("queryPayPointInfos", new Gson().toJsonTree(page(store.payPoints(), req, false)));
        } else if ("/auth/pay/queryPayDetails".equals(path)) {
            reply.add("queryPayDetails", new JsonArray());
            reply.addProperty("total", 0);
        } else if ("/auth/pay/iAppPayOrder".equals(path)) {
            // An order for iAppPay to pay; nothing here ever pays it (the iAppPay stand-in answers unpaid), so no coins follow.
            reply.addProperty("iAppPaytransactionId", store.nextTransactionId());
        } else if ("/mv/queryMVs".equals(path)) {
            String type = str(req, "queryMVType");
            List<ServerStore.Media> mvs = new ArrayList<ServerStore.Media>();
            for (ServerStore.Media item : store.mediaNewestFirst()) {
                if ("3".equals(type) ? lng(req, "toFenberixId") != null && item.userId == lng(req, "toFenberixId")
                        : !"4".equals(type) || store.follows(viewer, item.userId)) {
                    mvs.add(item);
                }
            }
            reply.add("mvs", mvList(page(mvs, req, "4".equals(type)), viewer));
        } else if ("/mv/searchMVs".equals(path)) {
            String keyword = str(req, "keyword") == null ? "" : str(req, "keyword");
            List<ServerStore.Media> mvs = new ArrayList<ServerStore.Media>();
            for (ServerStore.Media item : store.mediaNewestFirst()) {
                if ((item.title != null && item.title.contains(keyword)) || (item.description != null && item.description.contains(keyword))) {
                    mvs.add(item);
                }
            }
            reply.add("mvs", mvList(page(mvs, req, false), viewer));
        } else if ("/mv/queryMVDetail".equals(path)) {
            ServerStore.Media item = store.media(lng(req, "mvId"));
            if (item == null) {
                return fail("作品不存在");
            }
            for (Map.Entry<String, JsonElement> entry : mvInfo(item, viewer).entrySet()) {
                reply.add(entry.getKey(), entry.getValue());
            }
        } else if ("/mv/queryUpAndDownMv".equals(path)) {
            List<ServerStore.Media> all = store.mediaNewestFirst();
            JsonArray list = new JsonArray();
            for (int i = 0; i < all.size(); i++) {
                if (lng(req, "mvId") != null && all.get(i).mediaId == lng(req, "mvId")) {
                    int next = i + (integer(req, "type", 2) == 1 ? -1 : 1);
                    if (next >= 0 && next < all.size()) {
                        list.add(mvInfo(all.get(next), viewer));
                    }
                }
            }
            reply.add("mvs", list);
        } else if ("/mv/playMV".equals(path)) {
            ServerStore.Media item = store.media(lng(req, "mvId"));
            if (item == null) {
                return fail("作品不存在");
            }
            store.addPlay(item);
        } else if ("/auth/mv/praiseMV".equals(path)) {
            ServerStore.Media item = store.media(lng(req, "mvId"));
            if (item == null) {
                return fail("作品不存在");
            }
            if (store.setMediaLike(item, user.userId, true) && item.userId != user.userId) {
                store.addNotify(item.userId, user, "202", "赞了你的作品", item.title);
            }
        } else if ("/mv/queryMVReplys".equals(path)) {
            JsonArray list = new JsonArray();
            for (ServerStore.Comment comment : page(store.comments(lng(req, "mvId") == null ? -1 : lng(req, "mvId"), 1), req, false)) {
                ServerStore.User author = store.user(comment.userId);
                JsonObject reply1 = new JsonObject();
                reply1.addProperty("replyId", comment.commentId);
                reply1.addProperty("mvId", comment.mediaId);
                reply1.addProperty("fenberixId", comment.userId);
                reply1.addProperty("fenberixName", author == null ? null : author.nickname);
                reply1.addProperty("fenberixIconUrl", author == null ? null : author.iconUrl);
                reply1.addProperty("replyContent", comment.content);
                list.add(reply1);
            }
            reply.add("replyList", list);
        } else if ("/auth/mv/replyMV".equals(path)) {
            ServerStore.Media item = store.media(lng(req, "mvId"));
            if (item == null || str(req, "content") == null || str(req, "content").trim().isEmpty()) {
                return fail("评论失败");
            }
            ServerStore.Comment comment = store.addComment(item.mediaId, user.userId, lng(req, "replyToFenberixId"), str(req, "content"));
            if (item.userId != user.userId) {
                store.addNotify(item.userId, user, "203", "评论了你的作品", str(req, "content"));
            }
            reply.addProperty("replyId", comment.commentId);
        } else if ("/auth/mv/recordMV".equals(path)) {
            ServerStore.Room room = store.room(lng(req, "roomId"));
            if (room == null || room.anchorId != user.userId) {
                return fail("房间不存在");
            }
            reply.addProperty("mp4Url", "http://files.music-app.example:8081/file/record/" + room.roomId + "-" + room.transactionId + ".mp4");
        } else if ("/room/queryRooms".equals(path)) {
            List<ServerStore.Room> rooms = new ArrayList<ServerStore.Room>();
            for (ServerStore.Room room : store.rooms()) {
                if ("2".equals(str(req, "queryRoomType")) ? store.follows(viewer, room.anchorId)
                        : lng(req, "anchorId") == null || room.anchorId == lng(req, "anchorId")) {
                    rooms.add(room);
                }
            }
            JsonArray list = new JsonArray();
            for (ServerStore.Room room : page(rooms, req, true)) {
                list.add(roomInfo(room));
            }
            reply.add("rooms", list);
            reply.add("queryRoomInfos", list);
            reply.addProperty("count", rooms.size());
        } else if ("/room/queryRoomDetail".equals(path)) {
            ServerStore.Room room = store.room(lng(req, "roomId"));
            if (room == null) {
                return fail("房间不存在");
            }
            reply.add("queryRoomInfo", roomInfo(room));
        } else if ("/room/saveRoom".equals(path) || "/room/setRoomState".equals(path) || "/room/addRoomPraise".equals(path)
                || "/room/addRoomBarrage".equals(path)) {
            if (user == null) {
                return result(ResultCode.TOKEN_INVALID, null);
            }
            return room(path, req, user, reply);
        } else if ("/auth/room/queryRoomAnchorCurrency".equals(path)) {
            ServerStore.Room room = store.room(lng(req, "roomId"));
            if (room == null) {
                return fail("房间不存在");
            }
            reply.addProperty("currencyType", 2);
            reply.addProperty("balance", store.balance(room.anchorId, "2"));
        } else if ("/auth/room/checkRoomHeart".equals(path)) {
            ServerStore.Room room = store.room(lng(req, "roomId"));
            if (room == null || !"1".equals(room.state)) {
                return fail("直播已结束");
            }
        } else if ("/auth/msg/refreshDeviceId".equals(path)) {
            return reply;
        } else if ("/auth/msg/sendPrivateMsg".equals(path)) {
            ServerStore.User other = store.user(lng(req, "toFenberixId"));
            if (other == null) {
                return fail("用户不存在");
            }
            if (store.blocks(other.userId, user.userId)) {
                return fail("对方已屏蔽你");
            }
            store.addNotify(other.userId, user, "1", str(req, "msgContent"), str(req, "unique"));
        } else if ("/auth/msg/queryMyNotifys".equals(path)) {
            JsonArray list = new JsonArray();
            for (ServerStore.Notify notify : page(store.notifiesTo(user.userId, str(req, "pushType")), req, false)) {
                JsonObject item = new Gson().toJsonTree(notify).getAsJsonObject();
                item.remove("toUserId");
                list.add(item);
            }
            reply.add("myNotifys", list);
        } else if (path.startsWith("/song/") || path.startsWith("/gift/") || "/auth/gift/buyGift".equals(path)
                || "/auth/room/saveRoomSong".equals(path) || "/find/queryShareUrl".equals(path)) {
            return songsAndGifts(path, req, user, reply);
        } else {
            log("no such path " + path + " " + req);
            return fail("未知请求");
        }
        return reply;
    }

    /** The karaoke catalogue (/song/*), gifts (/gift/queryGifts, /auth/gift/buyGift), a sung clip kept as an MV, share links. */
    private JsonObject songsAndGifts(String path, JsonObject req, ServerStore.User user, JsonObject reply) {
        if ("/song/querySingerCategorys".equals(path)) {
            reply.add("querySingerCategorys", new Gson().toJsonTree(page(store.singerCategories(), req, false)));
        } else if ("/song/querySongTags".equals(path)) {
            reply.add("querySongTags", new Gson().toJsonTree(page(store.songTags(), req, false)));
        } else if ("/song/querySingers".equals(path) || "/song/searchSingers".equals(path)) {
            String keyword = str(req, "keyword");
            String index = str(req, "index");
            int categoryId = integer(req, "categoryId", 0);
            List<ServerStore.Singer> found = new ArrayList<ServerStore.Singer>();
            for (ServerStore.Singer singer : store.singers()) {
                if ("/song/searchSingers".equals(path) ? keyword != null && singer.name.contains(keyword)
                        : (categoryId == 0 || singer.categoryId == categoryId) && (index == null || index.isEmpty() || index.equals(singer.index))) {
                    found.add(singer);
                }
            }
            Collections.sort(found, new Comparator<ServerStore.Singer>() {
                @Override
                public int compare(ServerStore.Singer a, ServerStore.Singer b) {
                    return String.valueOf(a.index).compareTo(String.valueOf(b.index));
                }
            });
            reply.add("querySingerInfos", new Gson().toJsonTree(page(found, req, false)));
            reply.addProperty("count", found.size());
        } else if ("/song/querySongs".equals(path) || "/song/searchSongs".equals(path)) {
            // querySongType "1" recommended (all), "2" picked by me, "3" of a tag, "4" of a singer
            String type = str(req, "querySongType");
            String keyword = str(req, "keyword");
            List<ServerStore.Song> found = new ArrayList<ServerStore.Song>();
            List<ServerStore.Song> from = "2".equals(type) ? (user == null ? found : store.selectedSongs(user.userId)) : store.songs();
            for (ServerStore.Song song : new ArrayList<ServerStore.Song>(from)) {
                if ("/song/searchSongs".equals(path) ? keyword != null && (song.name.contains(keyword) || song.singerName.contains(keyword))
                        : "3".equals(type) ? song.tagIds.contains(integer(req, "tagId", 0))
                        : !"4".equals(type) || song.singerId == integer(req, "singerId", 0)) {
                    found.add(song);
                }
            }
            JsonArray list = new JsonArray();
            for (ServerStore.Song song : page(found, req, false)) {
                JsonObject info = new JsonObject();
                info.addProperty("songId", song.songId);
                info.addProperty("name", song.name);
                info.addProperty("singerName", song.singerName);
                info.addProperty("url", song.url);
                info.addProperty("lrcUrl", song.lrcUrl);
                list.add(info);
            }
            reply.add("querySongInfos", list);
            reply.addProperty("count", found.size());
        } else if ("/song/selectSong".equals(path)) {
            ServerStore.Song song = store.song(lng(req, "songId"));
            if (song == null) {
                return fail("歌曲不存在");
            }
            if (user != null) {
                store.selectSong(user.userId, song.songId);
            }
        } else if ("/gift/queryGifts".equals(path)) {
            List<ServerStore.Gift> found = new ArrayList<ServerStore.Gift>();
            for (ServerStore.Gift gift : store.gifts()) {
                if (str(req, "giftType") == null || str(req, "giftType").equals(gift.giftType)) {
                    found.add(gift);
                }
            }
            // the gift panel asks with pageSize 0: all of them
            reply.add("queryGiftInfos", new Gson().toJsonTree(integer(req, "pageSize", 0) == 0 ? found : page(found, req, false)));
        } else if ("/auth/gift/buyGift".equals(path)) {
            ServerStore.Gift gift = store.gift(integer(req, "giftId", 0));
            ServerStore.Room room = store.room(lng(req, "roomId"));
            int count = Math.max(1, integer(req, "giftCount", 1));
            if (gift == null || room == null || !"1".equals(room.state) || !Long.valueOf(room.anchorId).equals(lng(req, "receiverId"))) {
                return fail("直播已结束");
            }
            long cost = gift.price * count;
            if (store.balance(user.userId, "1") < cost) {
                return result(ResultCode.NO_MONEY, null);
            }
            store.setBalance(user.userId, "1", store.balance(user.userId, "1") - cost);
            store.setBalance(room.anchorId, "2", store.balance(room.anchorId, "2") + cost * POINTS_PER_COIN);
            room.currencyCount += cost;
            if (chat != null) {
                JsonObject notify = new JsonObject();
                notify.addProperty("roomId", room.roomId);
                notify.addProperty("fenberixId", user.userId);
                notify.addProperty("nickname", user.nickname);
                notify.addProperty("iconUrl", user.iconUrl);
                notify.addProperty("recevierFenberixId", room.anchorId);
                notify.addProperty("giftCount", count);
                notify.addProperty("sendCount", count);
                notify.addProperty("giftType", Integer.valueOf(gift.giftType));
                notify.addProperty("bigGiftUrl", gift.bigGiftUrl);
                notify.addProperty("giftId", gift.giftId);
                notify.addProperty("giftName", gift.giftName);
                notify.addProperty("giftUrl", gift.giftUrl);
                notify.addProperty("bursts", gift.bursts);
                notify.addProperty("sendTime", System.currentTimeMillis());
                notify.addProperty("userLevel", 1);
                chat.notifyRoom(String.valueOf(room.roomId), "1", notify.toString());
            }
        } else if ("/auth/room/saveRoomSong".equals(path)) {
            ServerStore.Room room = store.room(lng(req, "roomId"));
            ServerStore.Song song = store.song(lng(req, "songId"));
            if (room == null || room.anchorId != user.userId || song == null || str(req, "mediaSongUrl") == null) {
                return fail("保存失败");
            }
            ServerStore.Media item = store.addMedia(user.userId, str(req, "mediaSongUrl"), room.roomIconUrl, str(req, "desc"), 0, 0, 0, null);
            item.title = song.name;
            reply.addProperty("mvId", item.mediaId);
        } else if ("/find/queryShareUrl".equals(path)) {
            String[] pages = {"live-create", "live", "live-ended", "mv"};
            int type = integer(req, "type", 0);
            if (type < 1 || type > pages.length) {
                return fail("未知分享类型");
            }
            reply.addProperty("shareUrl", "http://www.music-app.example/share/" + pages[type - 1]);
        }
        return reply;
    }

    /** Live-room requests of a logged-in user. */
    private JsonObject room(String path, JsonObject req, ServerStore.User user, JsonObject reply) {
        if ("/room/saveRoom".equals(path)) {
            ServerStore.Room room = store.saveRoom(user.userId, str(req, "roomName"), str(req, "roomIconUrl"),
                    str(req, "roomNotice"), str(req, "share"));
            room.transactionId = store.nextTransactionId();
            reply.addProperty("roomId", room.roomId);
            reply.addProperty("transactionId", room.transactionId);
            return reply;
        }
        ServerStore.Room room = store.room(lng(req, "roomId"));
        if (room == null) {
            return fail("房间不存在");
        }
        if ("/room/setRoomState".equals(path)) {
            if (room.anchorId != user.userId) {
                return fail("不是你的房间");
            }
            // type 1 starts the show, any other value ends it (Type.START / STOP)
            room.state = integer(req, "type", 0) == 1 ? "1" : "0";
            if (chat != null && "0".equals(room.state)) {
                chat.notifyRoom(String.valueOf(room.roomId), "3", "");
            }
            reply.addProperty("transactionId", room.transactionId);
            reply.addProperty("currencyCount", room.currencyCount);
            reply.addProperty("praiseCount", room.praiseCount);
            reply.addProperty("peopleCount", chat == null ? 0L : chat.peopleCount(String.valueOf(room.roomId)));
        } else if ("/room/addRoomPraise".equals(path)) {
            int count = Math.max(1, integer(req, "praiseCount", 1));
            room.praiseCount += count;
            if (chat != null) {
                chat.notifyRoom(String.valueOf(room.roomId), "2", String.valueOf(count));
            }
        } else if (store.balance(user.userId, "1") < 1) {
            return result(ResultCode.NO_MONEY, null);
        } else {
            store.setBalance(user.userId, "1", store.balance(user.userId, "1") - 1);
            store.setBalance(room.anchorId, "2", store.balance(room.anchorId, "2") + POINTS_PER_COIN);
            if (chat != null) {
                JsonObject barrage = new JsonObject();
                barrage.addProperty("nickname", user.nickname);
                barrage.addProperty("content", str(req, "content"));
                barrage.addProperty("iconUrl", user.iconUrl);
                barrage.addProperty("fenberixId", user.userId);
                barrage.addProperty("userLevel", 1);
                chat.notifyRoom(String.valueOf(room.roomId), "4", barrage.toString());
            }
        }
        return reply;
    }

    private JsonObject session(JsonObject reply, ServerStore.User user) {
        reply.addProperty("fenberixId", user.userId);
        reply.addProperty("token", store.issueToken(user.userId));
        reply.add("userInfo", userInfo(user, user.userId));
        reply.add("queryUserInfo", userInfo(user, user.userId));
        return reply;
    }

    private JsonObject bindInfo(ServerStore.User user) {
        JsonObject info = new JsonObject();
        info.addProperty("phoneBindState", user.phone == null ? "0" : "1");
        info.addProperty("phone", user.phone);
        info.addProperty("qqBindState", user.pipe != null && user.pipe == 1 ? "1" : "0");
        info.addProperty("wxBindState", user.pipe != null && user.pipe == 2 ? "1" : "0");
        info.addProperty("wbBindState", user.pipe != null && user.pipe == 3 ? "1" : "0");
        return info;
    }

    private JsonArray currencies(long userId) {
        JsonArray list = new JsonArray();
        for (String type : new String[]{"1", "2"}) {
            JsonObject item = new JsonObject();
            item.addProperty("currencyType", type);
            item.addProperty("balance", store.balance(userId, type));
            list.add(item);
        }
        return list;
    }

    private JsonObject userInfo(ServerStore.User user, Long viewer) {
        JsonObject info = new JsonObject();
        info.addProperty("fenberixId", user.userId);
        info.addProperty("nickname", user.nickname);
        info.addProperty("iconUrl", user.iconUrl);
        info.addProperty("sex", otherSex(String.valueOf(user.sex)));
        info.addProperty("city", user.city);
        info.addProperty("fansCount", store.fansCount(user.userId));
        info.addProperty("focusCount", store.followed(user.userId).size());
        info.addProperty("mvCount", store.mediaCount(user.userId));
        int praises = 0;
        for (ServerStore.Media item : store.mediaOf(user.userId)) {
            praises += item.likes.size();
        }
        info.addProperty("praiseCount", praises);
        info.addProperty("anchorLevel", user.authType);
        info.addProperty("userLevel", 1);
        info.addProperty("isFocusedByMe", store.follows(viewer, user.userId) ? "1" : "0");
        info.addProperty("isShieldedByMe", store.blocks(viewer, user.userId) ? "1" : "0");
        return info;
    }

    private JsonArray mvList(List<ServerStore.Media> mvs, Long viewer) {
        JsonArray list = new JsonArray();
        for (ServerStore.Media item : mvs) {
            list.add(mvInfo(item, viewer));
        }
        return list;
    }

    private JsonObject mvInfo(ServerStore.Media item, Long viewer) {
        ServerStore.User author = store.user(item.userId);
        JsonObject mv = new JsonObject();
        mv.addProperty("mvId", item.mediaId);
        mv.addProperty("fenberixId", item.userId);
        mv.addProperty("fenberixName", author == null ? null : author.nickname);
        mv.addProperty("fenberixIcon", author == null ? null : author.iconUrl);
        mv.addProperty("iconUrl", author == null ? null : author.iconUrl);
        mv.addProperty("songName", item.title);
        mv.addProperty("url", item.mediaUrl);
        mv.addProperty("picUrl", item.coverUrl);
        mv.addProperty("desc", item.description);
        mv.addProperty("createTime", item.createTime * 1000);
        mv.addProperty("playCount", item.playCount);
        mv.addProperty("praiseCount", item.likes.size());
        mv.addProperty("replyCount", store.commentCount(item.mediaId));
        mv.addProperty("isFocusedByMe", store.follows(viewer, item.userId) ? "1" : "0");
        mv.addProperty("isPraisedByMe", viewer != null && item.likes.contains(viewer) ? "1" : "0");
        mv.addProperty("userLevel", 1);
        mv.addProperty("anchorLevel", author == null ? 0 : author.authType);
        mv.addProperty("city", author == null ? null : author.city);
        return mv;
    }

    private JsonObject roomInfo(ServerStore.Room room) {
        ServerStore.User anchor = store.user(room.anchorId);
        JsonObject info = new JsonObject();
        info.addProperty("roomId", room.roomId);
        info.addProperty("transactionId", room.transactionId);
        info.addProperty("anchorId", room.anchorId);
        info.addProperty("anchorName", anchor == null ? null : anchor.nickname);
        info.addProperty("anchorIconUrl", anchor == null ? null : anchor.iconUrl);
        info.addProperty("anchorCity", anchor == null ? null : anchor.city);
        info.addProperty("anchorLevel", anchor == null ? 0 : anchor.authType);
        info.addProperty("roomTitle", room.roomName);
        info.addProperty("roomFront", room.roomIconUrl);
        info.addProperty("roomNotice", room.roomNotice);
        info.addProperty("desc", room.roomNotice);
        info.addProperty("share", room.share);
        info.addProperty("state", room.state);
        info.addProperty("peopleCount", 0);
        info.addProperty("createTime", room.createTime);
        return info;
    }

    private static void log(String text) {
        System.out.println("[http api] " + text);
    }
}
