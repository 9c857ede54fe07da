/*
 * Stand-in for the other version's live-chat server (network/tcp/NetConnect, AppConfig's chat host and port 6667).
 * Frames are 0x0F | bodyLength int | msgCode int | ext int (big-endian), body = Base64(UTF-8 JSON of the signal).
 * Handled: KeyReq (1) → KeyResp, HeartbeatReq (3) → HeartbeatResp, LoginReq (4097, token checked against the
 * ServerStore) → LoginResp and LoginNotify to the room, QueryFenberixIdsReq (4099), QueryPeopleCountReq (4103),
 * SendMsgReq (8193) → SendMsgResp and MsgNotify to the room, QueryMsgsReq (8195). A closed link sends LogoutNotify.
 * notifyRoom() sends a BizNotify (12288: gift, praise, anchor exit, barrage) to everyone in a room.
 */
package server;

import com.fenberix.changke.common.ResultCode;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatServer {

    public static final int PORT = 6667;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** One client link; chatId and the login fields once it logged in. */
    private class Link {
        final Socket socket;
        final DataOutputStream out;
        String chatId;
        Long fenberixId;
        JsonObject login;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }
    }

    private final ServerStore store;
    private final ServerSocket serverSocket = new ServerSocket();
    private final List<Link> links = new CopyOnWriteArrayList<Link>();
    /** Messages said in each room, oldest first: [chatId, queryMsg]. */
    private final List<Object[]> messages = new CopyOnWriteArrayList<Object[]>();

    private ChatServer(ServerStore store, int port) throws IOException {
        this.store = store;
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Link link = new Link(serverSocket.accept());
                        links.add(link);
                        Thread reader = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(link);
                            }
                        }, "chat-link");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException closed) {
                        return;
                    }
                }
            }
        }, "chat-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public static ChatServer start(ServerStore store, int port) throws IOException {
        return new ChatServer(store, port);
    }

    public void stop() {
        try {
            serverSocket.close();
            for (Link link : links) {
                link.socket.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    /** Sends a BizNotify (bizType "1" gift, "2" praise, "3" anchor exit, "4" barrage; content JSON) to the room. */
    public void notifyRoom(String chatId, String bizType, String content) {
        JsonObject notify = new JsonObject();
        notify.addProperty("chatId", chatId);
        notify.addProperty("bizType", bizType);
        notify.addProperty("content", content);
        toRoom(chatId, 12288, notify);
    }

    /** How many links are logged in to the room. */
    public int peopleCount(String chatId) {
        return members(chatId).size();
    }

    private List<Long> members(String chatId) {
        List<Long> ids = new ArrayList<Long>();
        for (Link link : links) {
            if (chatId != null && chatId.equals(link.chatId) && !ids.contains(link.fenberixId)) {
                ids.add(link.fenberixId);
            }
        }
        return ids;
    }

    private void serve(Link link) {
        try {
            DataInputStream in = new DataInputStream(link.socket.getInputStream());
            while (true) {
                in.readByte();
                byte[] body = new byte[in.readInt()];
                int code = in.readInt();
                in.readInt();
                in.readFully(body);
                JsonObject req = new JsonParser().parse(new String(Base64.getMimeDecoder().decode(body), UTF8)).getAsJsonObject();
                answer(link, code, req);
            }
        } catch (Exception closed) {
            links.remove(link);
            if (link.chatId != null) {
                JsonObject notify = new JsonObject();
                notify.addProperty("fenberixId", link.fenberixId);
                toRoom(link.chatId, 4102, notify);
            }
        }
    }

    private void answer(Link link, int code, JsonObject req) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", ResultCode.SUCCESS);
        reply.add("seqNum", req.get("seqNum"));
        String chatId = req.has("chatId") ? req.get("chatId").getAsString() : link.chatId;
        if (code == 4097) {
            Long fenberixId = req.has("fenberixId") ? req.get("fenberixId").getAsLong() : null;
            JsonElement token = req.get("token");
            if (fenberixId == null || token == null || !fenberixId.equals(store.userOfToken(token.getAsString()))) {
                reply.addProperty("result", ResultCode.TOKEN_INVALID);
                send(link, 4098, reply);
                return;
            }
            link.fenberixId = fenberixId;
            link.chatId = chatId;
            link.login = req;
            send(link, 4098, reply);
            JsonObject notify = new JsonObject();
            notify.addProperty("fenberixId", fenberixId);
            notify.add("iconUrl", req.get("iconUrl"));
            toRoom(chatId, 4101, notify);
        } else if (code == 1 || code == 3) {
            send(link, code + 1, reply);
        } else if (link.fenberixId == null) {
            reply.addProperty("result", ResultCode.TOKEN_INVALID);
            send(link, code + 1, reply);
        } else if (code == 4099) {
            reply.add("fenberixIds", new Gson().toJsonTree(members(chatId)));
            send(link, 4100, reply);
        } else if (code == 4103) {
            reply.addProperty("peopleCount", peopleCount(chatId));
            send(link, 4104, reply);
        } else if (code == 8193) {
            send(link, 8194, reply);
            JsonObject msg = new JsonObject();
            msg.addProperty("fenberixId", link.fenberixId);
            msg.add("msgType", req.get("msgType"));
            msg.add("msgContent", req.get("msgContent"));
            msg.add("msgContentType", req.get("msgContentType"));
            msg.add("nickname", link.login.get("nickname"));
            msg.add("iconUrl", link.login.get("iconUrl"));
            msg.add("ext", link.login.get("ext"));
            msg.addProperty("timestamp", System.currentTimeMillis());
            messages.add(new Object[]{chatId, msg});
            JsonObject notify = new JsonObject();
            notify.addProperty("chatId", chatId);
            notify.add("queryMsg", msg);
            toRoom(chatId, 8192, notify);
        } else if (code == 8195) {
            List<JsonObject> said = new ArrayList<JsonObject>();
            for (Object[] each : messages) {
                if (each[0].equals(chatId)) {
                    said.add((JsonObject) each[1]);
                }
            }
            reply.add("queryMsgs", new Gson().toJsonTree(said));
            send(link, 8196, reply);
        }
    }

    private void toRoom(String chatId, int code, JsonObject signal) {
        for (Link link : links) {
            if (chatId != null && chatId.equals(link.chatId)) {
                send(link, code, signal);
            }
        }
    }

    private void send(Link link, int code, JsonObject signal) {
        JsonObject copy = new JsonParser().parse(signal.toString()).getAsJsonObject();
        copy.addProperty("msgCode", code);
        copy.addProperty("timeMillis", System.currentTimeMillis());
        byte[] body = Base64.getEncoder().encode(copy.toString().getBytes(UTF8));
        synchronized (link.out) {
            try {
                link.out.writeByte(0x0F);
                link.out.writeInt(body.length);
                link.out.writeInt(code);
                link.out.writeInt(0);
                link.out.write(body);
                link.out.flush();
            } catch (IOException gone) {
                links.remove(link);
            }
        }
    }
}
