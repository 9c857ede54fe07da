/*
 * Stand-in for the app's backend: the TLV-over-TCP server that CkService/TcpConnection talk to.
 * It listens on loopback on ServerConfig's port (6666), frames with the app's own TLV classes (net.tlv.TlvCodecUtil,
 * the message classes of net.protocol), keeps its data in a ServerStore, and answers each request with the response
 * class the client waits for, echoing the request's msgId. Handled: HeartBeatReq, SmsCodeReq, UserRgisterReq
 * (register and password reset), UserLoginReq, ThirdLoginReq, VisitorLoginReq, UserLogoutReq, QueryAdvertisingReq,
 * QueryVersionReq, GetUserInfoReq, SetUserInfoReq, UserRecommendReq, ConcernReq, FocusUsersReq, QueryRankingReq,
 * QueryMediaInfoReq, QueryCommentReq, SetCommentReq, UpCommentLikeReq, UpMediaLikeReq, MediaTransmitReq,
 * MediaInformReq, ReportUserReq, DelMediaReq, MediaPlayReq, MediaListReq, ReleaseMediaReq, QueryRankingFindReq,
 * QueryThemeReq, QueryThemeInfoReq, MediaThemeListReq, QueryRankingFindListReq, QueryTagReq, SearchReq,
 * SearchTextLikeReq, OpinionReq, QueryFlowSwitchReq, InteractionMsgReq, MySystemMsgReq, QueryRecordReq. It can also
 * push PushUserInfoResp notices to a logged-in user. Other requests are logged and get no answer (the client's own
 * timeout answers them). start() also starts the file server (FileServer), the order server (OrderServer) and the
 * other version's HTTP API (HttpApiServer) and live-chat server (ChatServer).
 * Run alone: java -cp <app classes and libraries> server.TlvServer [port]
 */
package server;

import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.net.protocol.access.HeartBeatReq;
import com.fenberix.changke.net.protocol.access.HeartBeatResp;
import com.fenberix.changke.net.protocol.access.QueryVersionReq;
import com.fenberix.changke.net.protocol.access.QueryVersionResp;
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
import com.fenberix.changke.net.protocol.bean.AdvertisingInfo;
import com.fenberix.changke.net.protocol.bean.Comment;
import com.fenberix.changke.net.protocol.bean.EssenceComment;
import com.fenberix.changke.net.protocol.bean.GoodsRecordInfo;
import com.fenberix.changke.net.protocol.bean.InteractionInfo;
import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.net.protocol.bean.RankIngFindInfo;
import com.fenberix.changke.net.protocol.bean.Recommend;
import com.fenberix.changke.net.protocol.bean.SimpleUser;
import com.fenberix.changke.net.protocol.bean.SystemMsgInfo;
import com.fenberix.changke.net.protocol.bean.Tag;
import com.fenberix.changke.net.protocol.bean.ThemeDetails;
import com.fenberix.changke.net.protocol.bean.ThemeFind;
import com.fenberix.changke.net.protocol.bean.ThemeInfo;
import com.fenberix.changke.net.protocol.bean.UserConcernInfo;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.net.protocol.bean.VersionInfo;
import com.fenberix.changke.net.protocol.gift.QueryRecordReq;
import com.fenberix.changke.net.protocol.gift.QueryRecordResp;
import com.fenberix.changke.net.protocol.home.QueryRankingFindListReq;
import com.fenberix.changke.net.protocol.home.QueryRankingFindListResp;
import com.fenberix.changke.net.protocol.home.QueryRankingFindReq;
import com.fenberix.changke.net.protocol.home.QueryRankingFindResp;
import com.fenberix.changke.net.protocol.home.QueryRankingReq;
import com.fenberix.changke.net.protocol.home.QueryRankingResp;
import com.fenberix.changke.net.protocol.home.QueryTagReq;
import com.fenberix.changke.net.protocol.home.QueryTagResp;
import com.fenberix.changke.net.protocol.home.QueryThemeReq;
import com.fenberix.changke.net.protocol.home.QueryThemeResp;
import com.fenberix.changke.net.protocol.home.RankingData;
import com.fenberix.changke.net.protocol.home.SearchReq;
import com.fenberix.changke.net.protocol.home.SearchResp;
import com.fenberix.changke.net.protocol.home.SearchTextLikeReq;
import com.fenberix.changke.net.protocol.home.SearchTextLikeResp;
import com.fenberix.changke.net.protocol.media.ConcernReq;
import com.fenberix.changke.net.protocol.media.ConcernResp;
import com.fenberix.changke.net.protocol.media.DelMediaReq;
import com.fenberix.changke.net.protocol.media.DelMediaResp;
import com.fenberix.changke.net.protocol.media.MediaInformReq;
import com.fenberix.changke.net.protocol.media.MediaInformResp;
import com.fenberix.changke.net.protocol.media.MediaListReq;
import com.fenberix.changke.net.protocol.media.MediaListResp;
import com.fenberix.changke.net.protocol.media.MediaPlayReq;
import com.fenberix.changke.net.protocol.media.MediaPlayResp;
import com.fenberix.changke.net.protocol.media.MediaThemeListReq;
import com.fenberix.changke.net.protocol.media.MediaThemeListResp;
import com.fenberix.changke.net.protocol.media.MediaTransmitReq;
import com.fenberix.changke.net.protocol.media.MediaTransmitResp;
import com.fenberix.changke.net.protocol.media.QueryCommentReq;
import com.fenberix.changke.net.protocol.media.QueryCommentResp;
import com.fenberix.changke.net.protocol.media.QueryMediaInfoReq;
import com.fenberix.changke.net.protocol.media.QueryMediaInfoResp;
import com.fenberix.changke.net.protocol.media.QueryThemeInfoReq;
import com.fenberix.changke.net.protocol.media.QueryThemeInfoResp;
import com.fenberix.changke.net.protocol.media.SetCommentReq;
import com.fenberix.changke.net.protocol.media.SetCommentResp;
import com.fenberix.changke.net.protocol.media.UpCommentLikeReq;
import com.fenberix.changke.net.protocol.media.UpCommentLikeResp;
import com.fenberix.changke.net.protocol.media.UpMediaLikeReq;
import com.fenberix.changke.net.protocol.media.UpMediaLikeResp;
import com.fenberix.changke.net.protocol.notification.InteractionMsgReq;
import com.fenberix.changke.net.protocol.notification.InteractionMsgResp;
import com.fenberix.changke.net.protocol.notification.MySystemMsgReq;
import com.fenberix.changke.net.protocol.notification.MySystemMsgResp;
import com.fenberix.changke.net.protocol.notification.PushUserInfoResp;
import com.fenberix.changke.net.protocol.person.GetUserInfoReq;
import com.fenberix.changke.net.protocol.person.GetUserInfoResp;
import com.fenberix.changke.net.protocol.person.OpinionReq;
import com.fenberix.changke.net.protocol.person.OpinionResp;
import com.fenberix.changke.net.protocol.person.QueryFlowSwitchReq;
import com.fenberix.changke.net.protocol.person.QueryFlowSwitchResp;
import com.fenberix.changke.net.protocol.person.ReportUserReq;
import com.fenberix.changke.net.protocol.person.ReportUserResp;
import com.fenberix.changke.net.protocol.person.SetUserInfoReq;
import com.fenberix.changke.net.protocol.person.SetUserInfoResp;
import com.fenberix.changke.net.protocol.personlist.FocusUsersReq;
import com.fenberix.changke.net.protocol.personlist.FocusUsersResp;
import com.fenberix.changke.net.protocol.splash.QueryAdvertisingReq;
import com.fenberix.changke.net.protocol.splash.QueryAdvertisingResq;
import com.fenberix.changke.net.protocol.upload.ReleaseMediaReq;
import com.fenberix.changke.net.protocol.upload.ReleaseMediaResp;
import com.fenberix.changke.net.tlv.DefaultTlvStore;
import com.fenberix.changke.net.tlv.TlvAccessHeader;
import com.fenberix.changke.net.tlv.TlvCodecUtil;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvUtil;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class TlvServer {

    /** Session attribute: the user (or visitor) id the session logged in as. */
    private static final String USER_ID = "userId";

    /** Salt of ThirdLoginReq.sign = lower-case hex MD5(account + salt), as AccountLogic.thirdLogin makes it. */
    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    /** A new third-party user whose sign-in brought no name is named by platform (pipe 1 QQ, 2 Weibo, 3 WeChat) and id. */
    private static final String[] PLATFORM_USER = {"", "QQ用户", "微博用户", "微信用户"};

    /** Module/code the app registers for server pushes (PushUserInfoResp); pushes carry msgId 0. */
    private static final byte PUSH_MSG_ID = 0;

    private final ServerStore store;
    private final DefaultTlvStore tlvStore = new DefaultTlvStore();
    private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
    private FileServer fileServer;
    private OrderServer orderServer;
    private HttpApiServer httpApiServer;
    private ChatServer chatServer;
    /** HeartBeatReq frames answered so far. */
    private final AtomicInteger heartbeats = new AtomicInteger();
    /** The server last started in this process and not stopped (the host driver plays its operator). */
    private static volatile TlvServer current;

    private TlvServer(ServerStore store) throws Exception {
        this.store = store;
        TlvUtil.initialTlvStore(tlvStore);
    }

    /** Starts a server with the seed data on the given loopback port. */
    public static TlvServer start(int port) throws Exception {
        return start(port, ServerStore.fromSeed());
    }

    /** Starts a server with the given data on the given loopback port, with the file and order servers on theirs. */
    public static TlvServer start(int port, ServerStore store) throws Exception {
        return start(port, FileServer.configPort(), OrderServer.PORT, store);
    }

    /** Starts the TLV server, the file server and the order server on the given loopback ports. */
    public static TlvServer start(int port, int filePort, int orderPort, ServerStore store) throws Exception {
        TlvServer server = new TlvServer(store);
        server.bind(port);
        try {
            server.fileServer = FileServer.start(filePort);
            server.orderServer = OrderServer.start(orderPort);
            server.chatServer = ChatServer.start(store, ChatServer.PORT);
            server.httpApiServer = HttpApiServer.start(store, HttpApiServer.PORT, server.chatServer);
        } catch (IOException e) {
            server.stop();
            throw e;
        }
        current = server;
        return server;
    }

    /** The server last started in this process and still running, or null. */
    public static TlvServer current() {
        return current;
    }

    /** Starts a server with the seed data on ServerConfig's port. */
    public static TlvServer start() throws Exception {
        return start(configPort());
    }

    /**
     * The port of the environment ServerConfig holds; before the app has chosen one (App.onCreate), the app's
     * default choice (ServerConfig.setEnvironment(null), the product environment).
     */
    public static int configPort() {
        try {
            return ServerConfig.getInstance().getPort();
        } catch (NullPointerException noEnvironmentYet) {
            ServerConfig.getInstance().setEnvironment(null);
            return ServerConfig.getInstance().getPort();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configPort();
        TlvServer server = start(port, ServerStore.fromSeed());
        log("listening on 127.0.0.1:" + port + ", files on :" + server.fileServer.getPort() + ", orders on :"
                + server.orderServer.getPort() + " (Ctrl-C stops)");
    }

    private void bind(int port) throws IOException {
        acceptor.setReuseAddress(true);
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new CodecFactory()));
        acceptor.setHandler(new Handler());
        acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    public ServerStore getStore() {
        return store;
    }

    public FileServer getFileServer() {
        return fileServer;
    }

    public OrderServer getOrderServer() {
        return orderServer;
    }

    /** How many heartbeats (HeartBeatReq) this server has answered. */
    public int getHeartbeats() {
        return heartbeats.get();
    }

    /** Stops listening and closes every session; stops the file and order servers. */
    public void stop() {
        if (current == this) {
            current = null;
        }
        // dispose closes the sessions; unbind is not to wait for them, as a reconnect accepted meanwhile would hang it.
        acceptor.setCloseOnDeactivation(false);
        acceptor.unbind();
        acceptor.dispose(true);
        if (fileServer != null) {
            fileServer.stop();
        }
        if (orderServer != null) {
            orderServer.stop();
        }
        if (httpApiServer != null) {
            httpApiServer.stop();
        }
        if (chatServer != null) {
            chatServer.stop();
        }
    }

    /** Sends a notice to every session logged in as the user. @return how many sessions it went to */
    public int push(long userId, PushUserInfoResp notice) {
        int sent = 0;
        for (IoSession session : acceptor.getManagedSessions().values()) {
            if (Long.valueOf(userId).equals(session.getAttribute(USER_ID))) {
                notice.setHeader(responseHeader(notice, PUSH_MSG_ID));
                session.write(notice);
                sent++;
            }
        }
        return sent;
    }

    private static void log(String line) {
        System.out.println("[tlv-server] " + line);
    }

    // ---- frames ----

    private class CodecFactory implements ProtocolCodecFactory {
        @Override
        public ProtocolEncoder getEncoder(IoSession session) {
            return new ProtocolEncoderAdapter() {
                @Override
                public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
                    byte[] frame = TlvCodecUtil.encodeSignal(null, (TlvSignal) message, tlvStore);
                    out.write(IoBuffer.wrap(frame));
                }
            };
        }

        @Override
        public ProtocolDecoder getDecoder(IoSession session) {
            return new CumulativeProtocolDecoder() {
                @Override
                protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
                    if (in.remaining() < TlvAccessHeader.HEADER_LENGTH) {
                        return false;
                    }
                    in.mark();
                    byte[] headerData = new byte[TlvAccessHeader.HEADER_LENGTH];
                    in.get(headerData);
                    TlvAccessHeader header = TlvCodecUtil.decodeHeader(TlvAccessHeader.class, headerData, tlvStore);
                    int bodyLength = header.getLength() - TlvAccessHeader.HEADER_LENGTH;
                    if (bodyLength < 0) {
                        throw new IOException("Invalid message length: " + header.getLength());
                    }
                    if (in.remaining() < bodyLength) {
                        in.reset();
                        return false;
                    }
                    byte[] body = new byte[bodyLength];
                    in.get(body);
                    TlvSignal signal = TlvCodecUtil.decodeTlvSignal(header, body, tlvStore);
                    if (signal == null) {
                        log("unknown message " + header);
                    } else {
                        signal.setHeader(header);
                        out.write(signal);
                    }
                    return true;
                }
            };
        }
    }

    private TlvAccessHeader responseHeader(TlvSignal response, byte msgId) {
        TlvAccessHeader header = TlvUtil.buildHeader(TlvUtil.getModuleId(response), TlvUtil.getMsgCode(response), msgId);
        header.setType((byte) 2);
        return header;
    }

    // ---- requests ----

    private class Handler extends IoHandlerAdapter {
        @Override
        public void messageReceived(IoSession session, Object message) {
            TlvSignal request = (TlvSignal) message;
            TlvSignal response = handle(session, request);
            if (response == null) {
                log(request.getClass().getSimpleName() + " not handled");
                return;
            }
            response.setHeader(responseHeader(response, request.getHeader().getMsgId()));
            session.write(response);
        }

        @Override
        public void exceptionCaught(IoSession session, Throwable cause) {
            log("session " + session.getId() + ": " + cause);
            session.closeNow();
        }
    }

    /** The answer to a request, or null for a request this server does not handle. */
    TlvSignal handle(IoSession session, TlvSignal request) {
        if (request instanceof HeartBeatReq) {
            heartbeats.incrementAndGet();
            HeartBeatResp resp = new HeartBeatResp();
            resp.setSeqNo(((HeartBeatReq) request).getSeqNo());
            return resp;
        }
        log(request.getClass().getSimpleName() + " msgId=" + request.getHeader().getMsgId()
                + " session=" + session.getId() + " user=" + session.getAttribute(USER_ID));
        if (request instanceof SmsCodeReq) {
            return smsCode((SmsCodeReq) request);
        }
        if (request instanceof UserRgisterReq) {
            return register((UserRgisterReq) request);
        }
        if (request instanceof UserLoginReq) {
            return login(session, (UserLoginReq) request);
        }
        if (request instanceof ThirdLoginReq) {
            return thirdLogin(session, (ThirdLoginReq) request);
        }
        if (request instanceof VisitorLoginReq) {
            return visitorLogin(session, (VisitorLoginReq) request);
        }
        if (request instanceof UserLogoutReq) {
            session.removeAttribute(USER_ID);
            UserLogoutResp resp = new UserLogoutResp();
            resp.setResult(0);
            resp.setMsg("已退出登录");
            return resp;
        }
        if (request instanceof QueryAdvertisingReq) {
            return adverts((QueryAdvertisingReq) request);
        }
        if (request instanceof QueryVersionReq) {
            return version((QueryVersionReq) request);
        }
        if (request instanceof GetUserInfoReq) {
            return userInfo((GetUserInfoReq) request);
        }
        if (request instanceof UserRecommendReq) {
            return recommend((UserRecommendReq) request);
        }
        if (request instanceof ConcernReq) {
            return concern((ConcernReq) request);
        }
        if (request instanceof QueryRankingReq) {
            return ranking((QueryRankingReq) request);
        }
        if (request instanceof SetUserInfoReq) {
            return setUserInfo((SetUserInfoReq) request);
        }
        if (request instanceof FocusUsersReq) {
            return personList((FocusUsersReq) request);
        }
        if (request instanceof QueryMediaInfoReq) {
            return mediaInfo((QueryMediaInfoReq) request);
        }
        if (request instanceof QueryCommentReq) {
            return comments((QueryCommentReq) request);
        }
        if (request instanceof SetCommentReq) {
            return addComment((SetCommentReq) request);
        }
        if (request instanceof UpCommentLikeReq) {
            return commentLike((UpCommentLikeReq) request);
        }
        if (request instanceof UpMediaLikeReq) {
            return mediaLike((UpMediaLikeReq) request);
        }
        if (request instanceof MediaTransmitReq) {
            return forward((MediaTransmitReq) request);
        }
        if (request instanceof MediaInformReq) {
            return reportMedia((MediaInformReq) request);
        }
        if (request instanceof ReportUserReq) {
            return reportUser((ReportUserReq) request);
        }
        if (request instanceof DelMediaReq) {
            return deleteMedia((DelMediaReq) request);
        }
        if (request instanceof MediaPlayReq) {
            return play((MediaPlayReq) request);
        }
        if (request instanceof MediaListReq) {
            return mediaList((MediaListReq) request);
        }
        if (request instanceof ReleaseMediaReq) {
            return release((ReleaseMediaReq) request);
        }
        if (request instanceof QueryRankingFindReq) {
            return discover((QueryRankingFindReq) request);
        }
        if (request instanceof QueryThemeReq) {
            return themes((QueryThemeReq) request);
        }
        if (request instanceof QueryThemeInfoReq) {
            return themeInfo((QueryThemeInfoReq) request);
        }
        if (request instanceof MediaThemeListReq) {
            return themeMedia((MediaThemeListReq) request);
        }
        if (request instanceof QueryRankingFindListReq) {
            return themeRanking((QueryRankingFindListReq) request);
        }
        if (request instanceof QueryTagReq) {
            return tags((QueryTagReq) request);
        }
        if (request instanceof SearchReq) {
            return search((SearchReq) request);
        }
        if (request instanceof SearchTextLikeReq) {
            return suggest((SearchTextLikeReq) request);
        }
        if (request instanceof OpinionReq) {
            return opinion((OpinionReq) request);
        }
        if (request instanceof QueryFlowSwitchReq) {
            QueryFlowSwitchResp resp = new QueryFlowSwitchResp();
            resp.setResult(0);
            resp.setFlowSwitch(store.flowSwitch());
            return resp;
        }
        if (request instanceof InteractionMsgReq) {
            return interactions((InteractionMsgReq) request);
        }
        if (request instanceof MySystemMsgReq) {
            return systemMsgs((MySystemMsgReq) request);
        }
        if (request instanceof QueryRecordReq) {
            return trafficRecords((QueryRecordReq) request);
        }
        return null;
    }

    /** Issues a code for register (type 1, phone not yet registered) or password reset (type 2, registered phone). */
    private SmsCodeResp smsCode(SmsCodeReq req) {
        SmsCodeResp resp = new SmsCodeResp();
        String phone = req.getPhone();
        if (phone == null || !phone.matches("1\\d{10}")) {
            resp.setResult(1);
            resp.setMsg("手机号码格式不正确");
        } else if (req.getType() == 1 && store.userByPhone(phone) != null) {
            resp.setResult(2);
            resp.setMsg("该手机号已注册");
        } else if (req.getType() == 2 && store.userByPhone(phone) == null) {
            resp.setResult(2);
            resp.setMsg("该手机号未注册");
        } else {
            ServerStore.SmsCode sms = store.issueSmsCode(phone, req.getType());
            log("SMS to " + phone + ": 验证码 " + sms.code);
            resp.setResult(0);
            resp.setMsg("验证码已发送");
        }
        return resp;
    }

    /** Type 0 registers the phone, type 1 sets a new password; both need the SMS code issued for the phone. */
    private UserRgisterResp register(UserRgisterReq req) {
        UserRgisterResp resp = new UserRgisterResp();
        String phone = req.getPhone();
        boolean reset = req.getType() != null && req.getType() == 1;
        ServerStore.User user = store.userByPhone(phone);
        if (isEmpty(phone) || isEmpty(req.getPassword()) || (!reset && isEmpty(req.getNickname()))) {
            resp.setResult(1);
            resp.setMsg("请填写完整信息");
        } else if (!reset && user != null) {
            resp.setResult(2);
            resp.setMsg("该手机号已注册");
        } else if (reset && user == null) {
            resp.setResult(2);
            resp.setMsg("该手机号未注册");
        } else if (!store.useSmsCode(phone, req.getSmsCode())) {
            resp.setResult(3);
            resp.setMsg("验证码错误或已过期");
        } else if (reset) {
            store.setPassword(user, req.getPassword());
            resp.setResult(0);
            resp.setMsg("密码已重置");
        } else {
            store.addPhoneUser(phone, req.getPassword(), req.getNickname());
            resp.setResult(0);
            resp.setMsg("注册成功");
        }
        return resp;
    }

    private UserLoginResp login(IoSession session, UserLoginReq req) {
        UserLoginResp resp = new UserLoginResp();
        ServerStore.User user = store.userByPhone(req.getPhone());
        if (user == null) {
            resp.setResult(2);
            resp.setMsg("该手机号未注册");
        } else if (user.password == null || !user.password.equals(req.getPassword())) {
            resp.setResult(3);
            resp.setMsg("密码错误");
        } else {
            session.setAttribute(USER_ID, user.userId);
            resp.setResult(0);
            resp.setMsg("登录成功");
            resp.setUserInfo(userInfo(user, user.userId));
            resp.setOsType(req.getOsType());
        }
        return resp;
    }

    /** Signs in (or first registers) the third-party account; isRgister 1 marks a new user. */
    private ThirdLoginResp thirdLogin(IoSession session, ThirdLoginReq req) {
        ThirdLoginResp resp = new ThirdLoginResp();
        resp.setOsType(req.getOsType());
        if (isEmpty(req.getAccount()) || !md5Hex(req.getAccount() + SIGN_SALT).equals(req.getSign())) {
            resp.setResult(1);
            resp.setMsg("签名错误");
            return resp;
        }
        ServerStore.User user = store.userByThirdAccount(req.getPipe(), req.getAccount());
        boolean isNew = user == null;
        if (isNew) {
            user = store.addThirdUser(req.getPipe(), req.getAccount(), req.getName(), req.getIconUrl());
            if (isEmpty(user.nickname)) {
                // what the server's profile fetch from the platform gives
                store.setProfile(user, PLATFORM_USER[req.getPipe()] + user.userId, null, null, null, null, null, null);
            }
        }
        session.setAttribute(USER_ID, user.userId);
        resp.setResult(0);
        resp.setMsg("登录成功");
        resp.setIsRgister(isNew ? 1 : 0);
        resp.setUserInfo(userInfo(user, user.userId));
        return resp;
    }

    private VisitorLoginResp visitorLogin(IoSession session, VisitorLoginReq req) {
        VisitorLoginResp resp = new VisitorLoginResp();
        long id = store.visitorId(req.getAndroidUuid() == null ? "session-" + session.getId() : req.getAndroidUuid());
        session.setAttribute(USER_ID, id);
        resp.setResult(0);
        resp.setMsg("游客登录成功");
        resp.setUserId(id);
        return resp;
    }

    /** Adverts of the asked type (1 splash, 3 banner). */
    private QueryAdvertisingResq adverts(QueryAdvertisingReq req) {
        QueryAdvertisingResq resp = new QueryAdvertisingResq();
        List<AdvertisingInfo> infos = new ArrayList<AdvertisingInfo>();
        for (ServerStore.Advert advert : store.adverts(req.getType() == null ? 1 : req.getType())) {
            AdvertisingInfo info = new AdvertisingInfo();
            info.setAdvertiseId(advert.advertiseId);
            info.setImageUrl(advert.imageUrl);
            info.setGoToType(advert.goToType);
            info.setGoToLink(advert.goToLink);
            infos.add(info);
        }
        resp.setResult(0);
        resp.setInfos(infos);
        return resp;
    }

    /** The latest version for the OS; the client compares it with its own version code. */
    private QueryVersionResp version(QueryVersionReq req) {
        QueryVersionResp resp = new QueryVersionResp();
        ServerStore.Version latest = store.latestVersion(req.getOsType());
        if (latest == null) {
            resp.setResult(1);
            resp.setMsg("已是最新版本");
            resp.setIsUse(1);
            return resp;
        }
        VersionInfo info = new VersionInfo();
        info.setVersionName(latest.versionName);
        info.setVersionNo(latest.versionNo);
        info.setContent(latest.content);
        info.setUrl(latest.url);
        info.setCreateTime(latest.createTime);
        info.setSize(latest.size);
        info.setIs_use(latest.isUse);
        resp.setResult(0);
        resp.setIsUse(latest.isUse);
        resp.setVersionInfo(info);
        return resp;
    }

    private GetUserInfoResp userInfo(GetUserInfoReq req) {
        GetUserInfoResp resp = new GetUserInfoResp();
        ServerStore.User user = store.user(req.getTargetId() != null ? req.getTargetId() : req.getUserId());
        if (user == null) {
            resp.setResult(1);
            resp.setMsg("用户不存在");
        } else {
            resp.setResult(0);
            resp.setUserInfo(userInfo(user, req.getUserId()));
        }
        return resp;
    }

    /** Users the asker does not follow yet (and has not blocked), other than the asker. */
    private UserRecommendResp recommend(UserRecommendReq req) {
        UserRecommendResp resp = new UserRecommendResp();
        List<Recommend> recommends = new ArrayList<Recommend>();
        for (ServerStore.User user : store.users()) {
            Long asker = req.getUserId();
            if ((asker != null && asker == user.userId) || store.follows(asker, user.userId) || store.blocks(asker, user.userId)) {
                continue;
            }
            Recommend recommend = new Recommend();
            recommend.setUserId(user.userId);
            recommend.setNickname(user.nickname);
            recommend.setIconUrl(user.iconUrl);
            recommend.setSignature(user.signature);
            recommend.setAuthType(user.authType);
            recommends.add(recommend);
        }
        resp.setResult(0);
        resp.setRecommends(recommends);
        return resp;
    }

    /** type 0 unfollow, 1 follow, 2 block, 3 unblock; 80005 when it already is so. */
    private ConcernResp concern(ConcernReq req) {
        ConcernResp resp = new ConcernResp();
        resp.setType(req.getType());
        resp.setFenberixIds(req.getFenberixIds());
        ServerStore.User user = store.user(req.getFenberixId());
        ServerStore.User other = store.user(req.getFenberixIds());
        if (user == null) {
            resp.setResult(1);
            resp.setMsg("请先登录");
        } else if (other == null || other.userId == user.userId) {
            resp.setResult(1);
            resp.setMsg("用户不存在");
        } else {
            boolean changed;
            switch (req.getType()) {
                case 0:
                    changed = store.setFollow(user.userId, other.userId, false);
                    break;
                case 1:
                    changed = !store.blocks(user.userId, other.userId) && store.setFollow(user.userId, other.userId, true);
                    if (changed) {
                        store.addInteraction(user.userId, other.userId, 1, null, null);
                    }
                    break;
                case 2:
                    changed = store.setBlock(user.userId, other.userId, true);
                    break;
                case 3:
                    changed = store.setBlock(user.userId, other.userId, false);
                    break;
                default:
                    resp.setResult(1);
                    resp.setMsg("参数错误");
                    return resp;
            }
            resp.setResult(changed ? 0 : 80005);
            resp.setMsg(changed ? "操作成功" : "请勿重复操作");
        }
        return resp;
    }

    /** Home feed, newest first: type 1 the works of users the asker follows, otherwise all works. */
    private QueryRankingResp ranking(QueryRankingReq req) {
        QueryRankingResp resp = new QueryRankingResp();
        Long asker = req.getUserId();
        List<ServerStore.Media> all = new ArrayList<ServerStore.Media>();
        for (ServerStore.Media item : store.mediaNewestFirst()) {
            if (req.getType() == null || req.getType() != 1 || store.follows(asker, item.userId)) {
                all.add(item);
            }
        }
        List<RankingData> datas = new ArrayList<RankingData>();
        for (ServerStore.Media item : page(all, req.getPage(), req.getLength(), 10)) {
            datas.add(rankingData(item, asker));
        }
        resp.setCount(all.size());
        resp.setDatas(datas);
        return resp;
    }

    /** Sets the profile fields the request carries. */
    private SetUserInfoResp setUserInfo(SetUserInfoReq req) {
        SetUserInfoResp resp = new SetUserInfoResp();
        ServerStore.User user = store.user(req.getUserId());
        if (user == null) {
            resp.setResult(1);
            resp.setMsg("请先登录");
        } else if (req.getNickname() != null && isEmpty(req.getNickname())) {
            resp.setResult(2);
            resp.setMsg("昵称不能为空");
        } else {
            store.setProfile(user, req.getNickname(), req.getSex(), req.getIconUrl(), req.getCity(), req.getSignature(),
                    req.getConstell(), req.getCoverImage());
            resp.setResult(0);
            resp.setMsg("修改成功");
        }
        return resp;
    }

    /** type 1 the fans of fenberixIds (or of the asker), type 2 the users it follows; state 1 = the asker follows the row. */
    private FocusUsersResp personList(FocusUsersReq req) {
        FocusUsersResp resp = new FocusUsersResp();
        Long asker = req.getFenberixId();
        Long target = req.getFenberixIds() == null || req.getFenberixIds() == 0 ? asker : req.getFenberixIds();
        if (store.user(target) == null) {
            resp.setResult(1);
            resp.setMsg("用户不存在");
            return resp;
        }
        List<Long> ids = req.getType() == 2 ? store.followed(target) : store.fans(target);
        Collections.sort(ids);
        List<UserConcernInfo> infos = new ArrayList<UserConcernInfo>();
        for (Long id : page(ids, req.getPage(), req.getPageSize(), 20)) {
            ServerStore.User user = store.user(id);
            if (user == null) {
                continue;
            }
            UserConcernInfo info = new UserConcernInfo();
            info.setFenberixIds(user.userId);
            info.setNickname(user.nickname);
            info.setIconUrl(user.iconUrl);
            info.setSignature(user.signature);
            info.setState(store.follows(asker, user.userId) ? 1 : 0);
            info.setConcrenId(user.userId);
            info.setFansCount(store.fansCount(user.userId));
            info.setFocusCount(store.followed(user.userId).size());
            info.setMediaPassCount(store.mediaCount(user.userId));
            info.setAuthType(user.authType);
            infos.add(info);
        }
        resp.setResult(0);
        resp.setUserinfo(infos);
        return resp;
    }

    private QueryMediaInfoResp mediaInfo(QueryMediaInfoReq req) {
        QueryMediaInfoResp resp = new QueryMediaInfoResp();
        ServerStore.Media item = store.media(req.getMediaId());
        if (item == null) {
            resp.setResult(1);
            resp.setMsg("作品不存在");
        } else {
            resp.setResult(0);
            resp.setMediaInfo(mediaInfo(item, req.getUserId()));
        }
        return resp;
    }

    /** sortType 1 newest first, otherwise most liked first. */
    private QueryCommentResp comments(QueryCommentReq req) {
        QueryCommentResp resp = new QueryCommentResp();
        int sortType = req.getSortType() == null ? 1 : req.getSortType();
        resp.setSortType(sortType);
        ServerStore.Media item = store.media(req.getMediaId());
        if (item == null) {
            resp.setResult(1);
            resp.setMsg("作品不存在");
            return resp;
        }
        List<Comment> comments = new ArrayList<Comment>();
        for (ServerStore.Comment comment : page(store.comments(item.mediaId, sortType), req.getPage(), req.getPageSize(), 20)) {
            comments.add(comment(comment, req.getUserId()));
        }
        resp.setResult(0);
        resp.setMvComments(comments);
        return resp;
    }

    /** A comment on a work (toUserId 0) or a reply to a user; the author and the replied user are told. */
    private SetCommentResp addComment(SetCommentReq req) {
        SetCommentResp resp = new SetCommentResp();
        ServerStore.Media item = store.media(req.getMediaId());
        ServerStore.User user = store.user(req.getUserId());
        Long toUserId = req.getToUserId() == null || req.getToUserId() == 0 ? null : req.getToUserId();
        if (user == null) {
            resp.setResult(1);
            resp.setMsg("请先登录");
        } else if (item == null) {
            resp.setResult(1);
            resp.setMsg("作品不存在");
        } else if (isEmpty(req.getContent())) {
            resp.setResult(2);
            resp.setMsg("评论内容不能为空");
        } else if (toUserId != null && store.user(toUserId) == null) {
            resp.setResult(2);
            resp.setMsg("用户不存在");
        } else {
            ServerStore.Comment comment = store.addComment(item.mediaId, user.userId, toUserId, req.getContent());
            if (toUserId != null && toUserId != user.userId) {
                store.addInteraction(user.userId, toUserId, 3, comment.content, item.mediaId);
            }
            if (item.userId != user.userId && (toUserId == null || toUserId != item.userId)) {
                store.addInteraction(user.userId, item.userId, 2, comment.content, item.mediaId);
            }
            resp.setResult(0);
            resp.setMsg("评论成功");
            resp.setComment(comment(comment, user.userId));
        }
        return resp;
    }

    /** 301004 liked, 301005 like taken back, 301001 already so, 2 bad request. */
    private UpCommentLikeResp commentLike(UpCommentLikeReq req) {
        UpCommentLikeResp resp = new UpCommentLikeResp();
        resp.setIsLike(req.getIsLike());
        ServerStore.Comment comment = store.comment(req.getCommentId());
        if (comment == null || store.user(req.getUserId()) == null || req.getIsLike() == null) {
            resp.setResult(2);
            resp.setMsg("参数错误");
        } else {
            boolean like = req.getIsLike() == 1;
            if (store.setCommentLike(comment, req.getUserId(), like)) {
                resp.setResult(like ? 301004 : 301005);
                resp.setMsg(like ? "点赞成功" : "已取消点赞");
            } else {
                resp.setResult(301001);
                resp.setMsg("请勿重复操作");
            }
        }
        return resp;
    }

    /** 301002 liked, 301003 like taken back, 301001 already so, 2 bad request; a like tells the author. */
    private UpMediaLikeResp mediaLike(UpMediaLikeReq req) {
        UpMediaLikeResp resp = new UpMediaLikeResp();
        resp.setIsLike(req.getIsLike());
        ServerStore.Media item = store.media(req.getMediaId());
        if (item == null || store.user(req.getUserId()) == null || req.getIsLike() == null) {
            resp.setResult(2);
            resp.setMsg("参数错误");
        } else {
            boolean like = req.getIsLike() == 1;
            if (store.setMediaLike(item, req.getUserId(), like)) {
                if (like && item.userId != req.getUserId()) {
                    store.addInteraction(req.getUserId(), item.userId, 5, null, item.mediaId);
                }
                resp.setResult(like ? 301002 : 301003);
                resp.setMsg(like ? "点赞成功" : "已取消点赞");
            } else {
                resp.setResult(301001);
                resp.setMsg("请勿重复操作");
            }
        }
        return resp;
    }

    /** type 1 forwards the work to the user's page (the author is told); other types log a share elsewhere. */
    private MediaTransmitResp forward(MediaTransmitReq req) {
        MediaTransmitResp resp = new MediaTransmitResp();
        ServerStore.Media item = store.media(req.getMediaId());
        ServerStore.User user = store.user(req.getUserId());
        if (user == null) {
            resp.setResult(1);
            resp.setMsg("请先登录");
        } else if (item == null) {
            resp.setResult(1);
            resp.setMsg("作品不存在");
        } else if (req.getType() == null || req.getType() == 1) {
            if (store.addForward(user.userId, item.mediaId) && item.userId != user.userId) {
                store.addInteraction(user.userId, item.userId, 6, null, item.mediaId);
            }
            resp.setResult(0);
            resp.setMsg("转发成功");
        } else {
            log("share of work " + item.mediaId + " by " + user.userId + " to platform " + req.getType());
            resp.setResult(0);
            resp.setMsg("分享成功");
        }
        return resp;
    }

    private MediaInformResp reportMedia(MediaInformReq req) {
        MediaInformResp resp = new MediaInformResp();
        ServerStore.Media item = store.media(req.getMediaId());
        if (store.user(req.getUserId()) == null) {
            resp.setResult(1);
            resp.setMsg("请先登录");
        } else if (item == null) {
            resp.setResult(1);
            resp.setMsg("作品不存在");
        } else {
            store.addReport(req.getUserId(), item.userId, item.mediaId, 1, null);
            resp.setResult(0);
            resp.setMsg("举报成功");
        }
        return resp;
    }

    private ReportUserResp reportUser(ReportUserReq req) {
        ReportUserResp resp = new ReportUserResp();
        if (store.user(req.getUserId()) == null) {
            resp.setResult(1);
            resp.setMsg("请先登录");
        } else if (store.user(req.getReportUid()) == null) {
            resp.setResult(1);
            resp.setMsg("用户不存在");
        } else {
            store.addReport(req.getUserId(), req.getReportUid(), req.getSourceId(),
                    req.getReportType() == null ? 1 : req.getReportType(), req.getContent());
            resp.setResult(0);
            resp.setMsg("举报成功");
        }
        return resp;
    }

    /** type 1/4 deletes the user's own work, 5 takes back the user's forward of it, 6 the user's like. */
    private DelMediaResp deleteMedia(DelMediaReq req) {
        DelMediaResp resp = new DelMediaResp();
        resp.setType(req.getType());
        int type = req.getType() == null ? 1 : req.getType();
        ServerStore.Media item = store.media(req.getId());
        ServerStore.User user = store.user(req.getUserId());
        boolean changed;
        if (user == null) {
            resp.setResult(1);
            resp.setMsg("请先登录");
            return resp;
        } else if (type == 5) {
            changed = store.removeForward(user.userId, req.getId());
        } else if (item == null) {
            changed = false;
        } else if (type == 6) {
            changed = store.setMediaLike(item, user.userId, false);
        } else if (item.userId != user.userId) {
            resp.setResult(1);
            resp.setMsg("只能删除自己的作品");
            return resp;
        } else {
            store.deleteMedia(item.mediaId);
            changed = true;
        }
        resp.setResult(changed ? 0 : 1);
        resp.setMsg(changed ? "删除成功" : "作品不存在");
        return resp;
    }

    private MediaPlayResp play(MediaPlayReq req) {
        MediaPlayResp resp = new MediaPlayResp();
        ServerStore.Media item = store.media(req.getMediaId());
        if (item == null) {
            resp.setResult(1);
            resp.setMsg("作品不存在");
        } else {
            store.addPlay(item);
            resp.setResult(0);
        }
        return resp;
    }

    /** A user's works (type 4, also 1), forwards (5) or liked works (6), newest first. */
    private MediaListResp mediaList(MediaListReq req) {
        MediaListResp resp = new MediaListResp();
        resp.setType(req.getType());
        Long target = req.getTargetUserId() != null ? req.getTargetUserId() : req.getUserId();
        if (store.user(target) == null) {
            resp.setResult(1);
            resp.setMsg("用户不存在");
            return resp;
        }
        int type = req.getType() == null ? 1 : req.getType();
        List<RankingData> data = new ArrayList<RankingData>();
        if (type == 5) {
            for (ServerStore.Forward forward : page(store.forwardsBy(target), req.getPage(), req.getPageSize(), 20)) {
                ServerStore.Media item = store.media(forward.mediaId);
                if (item != null) {
                    RankingData row = rankingData(item, req.getUserId());
                    row.setTransmitId(forward.forwardId);
                    row.setCreateTime(forward.createTime);
                    data.add(row);
                }
            }
        } else {
            List<ServerStore.Media> all = type == 6 ? store.mediaLikedBy(target) : store.mediaOf(target);
            for (ServerStore.Media item : page(all, req.getPage(), req.getPageSize(), 20)) {
                data.add(rankingData(item, req.getUserId()));
            }
        }
        resp.setResult(0);
        resp.setData(data);
        return resp;
    }

    /** Publishes an uploaded work; "#name#" themes are matched by name or created. */
    private ReleaseMediaResp release(ReleaseMediaReq req) {
        ReleaseMediaResp resp = new ReleaseMediaResp();
        ServerStore.User user = store.user(req.getUserId());
        if (user == null) {
            resp.setResult(1);
            resp.setMsg("请先登录");
        } else if (isEmpty(req.getMediaUrl())) {
            resp.setResult(2);
            resp.setMsg("参数错误");
        } else {
            List<String> themeNames = new ArrayList<String>();
            if (req.getThemes() != null) {
                for (String theme : req.getThemes()) {
                    String name = theme == null ? "" : theme.replace("#", "").trim();
                    if (!name.isEmpty()) {
                        themeNames.add(name);
                    }
                }
            }
            ServerStore.Media item = store.addMedia(user.userId, req.getMediaUrl(), req.getCoverUrl(), req.getDescription(),
                    intOf(req.getWidth()), intOf(req.getLength()), intOf(req.getLengthTime()), themeNames);
            resp.setResult(0);
            resp.setMsg("发布成功");
            resp.setMediaId(item.mediaId);
        }
        return resp;
    }

    /** Discover: the themes that have works, each with the covers of its newest five. */
    private QueryRankingFindResp discover(QueryRankingFindReq req) {
        QueryRankingFindResp resp = new QueryRankingFindResp();
        List<ServerStore.Theme> withWorks = new ArrayList<ServerStore.Theme>();
        for (ServerStore.Theme theme : store.themes()) {
            if (!store.mediaOfTheme(theme.themeId).isEmpty()) {
                withWorks.add(theme);
            }
        }
        List<ThemeFind> finds = new ArrayList<ThemeFind>();
        for (ServerStore.Theme theme : page(withWorks, req.getPage(), req.getLength(), 10)) {
            List<RankIngFindInfo> datas = new ArrayList<RankIngFindInfo>();
            for (ServerStore.Media item : page(store.mediaOfTheme(theme.themeId), 0, 5, 5)) {
                RankIngFindInfo info = new RankIngFindInfo();
                info.setMediaId(item.mediaId);
                info.setCoverUrl(item.coverUrl);
                datas.add(info);
            }
            ThemeFind find = new ThemeFind();
            find.setThemeId(theme.themeId);
            find.setThemeName(theme.themeName);
            find.setDatas(datas);
            finds.add(find);
        }
        resp.setResult(0);
        resp.setThemeFind(finds);
        return resp;
    }

    private QueryThemeResp themes(QueryThemeReq req) {
        QueryThemeResp resp = new QueryThemeResp();
        List<ServerStore.Theme> all = store.themes();
        List<ThemeInfo> infos = new ArrayList<ThemeInfo>();
        for (ServerStore.Theme theme : page(all, req.getPage(), req.getLength(), 10)) {
            infos.add(themeInfo(theme));
        }
        resp.setResult(0);
        resp.setCount(all.size());
        resp.setPage(req.getPage() == null ? 0 : req.getPage());
        resp.setThemeInfo(infos);
        return resp;
    }

    private QueryThemeInfoResp themeInfo(QueryThemeInfoReq req) {
        QueryThemeInfoResp resp = new QueryThemeInfoResp();
        ServerStore.Theme theme = store.theme(req.getThemeId());
        if (theme == null) {
            resp.setResult(1);
            resp.setMsg("话题不存在");
            return resp;
        }
        ThemeDetails details = new ThemeDetails();
        details.setThemeId(theme.themeId);
        details.setThemeName(theme.themeName);
        details.setThemeIcon(theme.themeIcon);
        details.setBewrite(theme.bewrite);
        details.setUserId(theme.userId);
        ServerStore.User creator = store.user(theme.userId);
        if (creator != null) {
            details.setNickname(creator.nickname);
            details.setIconUrl(creator.iconUrl);
            details.setAuthType(creator.authType);
        }
        resp.setResult(0);
        resp.setThemeDetails(details);
        return resp;
    }

    /** A theme's works, newest first. */
    private MediaThemeListResp themeMedia(MediaThemeListReq req) {
        MediaThemeListResp resp = new MediaThemeListResp();
        ServerStore.Theme theme = store.theme(req.getThemeId());
        if (theme == null) {
            resp.setResult(1);
            resp.setMsg("话题不存在");
            return resp;
        }
        List<RankingData> data = new ArrayList<RankingData>();
        for (ServerStore.Media item : page(store.mediaOfTheme(theme.themeId), req.getPage(), req.getPageSize(), 10)) {
            data.add(rankingData(item, req.getUserId()));
        }
        resp.setResult(0);
        resp.setData(data);
        return resp;
    }

    /** A theme's works, most liked (then most played) first. */
    private QueryRankingFindListResp themeRanking(QueryRankingFindListReq req) {
        QueryRankingFindListResp resp = new QueryRankingFindListResp();
        ServerStore.Theme theme = store.theme(req.getThemeId());
        if (theme == null) {
            resp.setResult(1);
            resp.setMsg("话题不存在");
            return resp;
        }
        List<ServerStore.Media> all = store.mediaOfTheme(theme.themeId);
        Collections.sort(all, new Comparator<ServerStore.Media>() {
            @Override
            public int compare(ServerStore.Media a, ServerStore.Media b) {
                return a.likes.size() != b.likes.size() ? b.likes.size() - a.likes.size() : b.playCount - a.playCount;
            }
        });
        List<MediaInfo> infos = new ArrayList<MediaInfo>();
        for (ServerStore.Media item : page(all, req.getPage(), req.getLength(), 10)) {
            infos.add(mediaInfo(item, req.getUserId()));
        }
        resp.setResult(0);
        resp.setMediaInfos(infos);
        return resp;
    }

    /** type 2 (publish screen): theme names; otherwise the search screen's tags. */
    private QueryTagResp tags(QueryTagReq req) {
        QueryTagResp resp = new QueryTagResp();
        List<String> names;
        if (req.getType() != null && req.getType() == 2) {
            names = new ArrayList<String>();
            for (ServerStore.Theme theme : store.themes()) {
                names.add(theme.themeName);
            }
        } else {
            names = store.tags();
        }
        List<Tag> tags = new ArrayList<Tag>();
        for (String name : page(names, req.getPage(), req.getLength(), 10)) {
            Tag tag = new Tag();
            tag.setTagName(name);
            tags.add(tag);
        }
        resp.setResult(0);
        resp.setCount(names.size());
        resp.setPage(req.getPage() == null ? 0 : req.getPage());
        resp.setTags(tags);
        return resp;
    }

    /** Users by nickname; with Type other than 2 also works by title or description and (first page) themes by name. */
    private SearchResp search(SearchReq req) {
        SearchResp resp = new SearchResp();
        String word = req.getSearchWord() == null ? "" : req.getSearchWord().trim().toLowerCase(Locale.ROOT);
        if (word.isEmpty()) {
            resp.setResult(2);
            resp.setMsg("请输入搜索内容");
            return resp;
        }
        Long viewer = req.getUserId();
        List<ServerStore.User> users = new ArrayList<ServerStore.User>();
        for (ServerStore.User user : store.users()) {
            if (contains(user.nickname, word)) {
                users.add(user);
            }
        }
        List<SimpleUser> simpleUsers = new ArrayList<SimpleUser>();
        for (ServerStore.User user : page(users, req.getPage(), req.getLength(), 10)) {
            SimpleUser simple = new SimpleUser();
            simple.setUserId(user.userId);
            simple.setNickname(user.nickname);
            simple.setIconUrl(user.iconUrl);
            simple.setSignature(user.signature);
            simple.setIsFollow(relation(viewer, user.userId));
            simple.setAuthType(user.authType);
            simpleUsers.add(simple);
        }
        List<MediaInfo> mediaInfos = new ArrayList<MediaInfo>();
        List<ThemeInfo> themeInfos = new ArrayList<ThemeInfo>();
        if (req.getType() == null || req.getType() != 2) {
            List<ServerStore.Media> works = new ArrayList<ServerStore.Media>();
            for (ServerStore.Media item : store.mediaNewestFirst()) {
                if (contains(item.title, word) || contains(item.description, word)) {
                    works.add(item);
                }
            }
            for (ServerStore.Media item : page(works, req.getPage(), req.getLength(), 10)) {
                mediaInfos.add(mediaInfo(item, viewer));
            }
            if (req.getPage() == null || req.getPage() == 0) {
                for (ServerStore.Theme theme : store.themes()) {
                    if (contains(theme.themeName, word)) {
                        themeInfos.add(themeInfo(theme));
                    }
                }
            }
        }
        resp.setResult(0);
        resp.setSimpleUsers(simpleUsers);
        resp.setMediaInfos(mediaInfos);
        resp.setThemeInfo(themeInfos);
        return resp;
    }

    /** Up to ten words containing the text: theme names for type 2, else also nicknames, tags and work titles. */
    private SearchTextLikeResp suggest(SearchTextLikeReq req) {
        SearchTextLikeResp resp = new SearchTextLikeResp();
        String text = req.getSearchText() == null ? "" : req.getSearchText().trim().toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<String>();
        if (!text.isEmpty()) {
            List<String> candidates = new ArrayList<String>();
            for (ServerStore.Theme theme : store.themes()) {
                candidates.add(theme.themeName);
            }
            if (req.getType() == null || req.getType() != 2) {
                for (ServerStore.User user : store.users()) {
                    candidates.add(user.nickname);
                }
                candidates.addAll(store.tags());
                for (ServerStore.Media item : store.mediaNewestFirst()) {
                    candidates.add(item.title);
                }
            }
            for (String candidate : candidates) {
                if (words.size() < 10 && contains(candidate, text)) {
                    words.add(candidate);
                }
            }
        }
        resp.setResult(0);
        resp.setSearchWords(new ArrayList<String>(words));
        return resp;
    }

    private OpinionResp opinion(OpinionReq req) {
        OpinionResp resp = new OpinionResp();
        if (req.getUserId() == null) {
            resp.setResult(1);
            resp.setMsg("请先登录");
        } else if (isEmpty(req.getContent())) {
            resp.setResult(2);
            resp.setMsg("请填写反馈内容");
        } else {
            store.addOpinion(req.getUserId(), req.getNickname(), req.getContent(), req.getContact());
            resp.setResult(0);
            resp.setMsg("感谢您的反馈");
        }
        return resp;
    }

    /** What others did to the user, newest first; result 200 is the client's success code here. */
    private InteractionMsgResp interactions(InteractionMsgReq req) {
        InteractionMsgResp resp = new InteractionMsgResp();
        List<ServerStore.Interaction> all = store.interactionsTo(req.getUserId());
        List<InteractionInfo> infos = new ArrayList<InteractionInfo>();
        for (ServerStore.Interaction interaction : page(all, req.getIndex(), req.getPageSize(), 10)) {
            ServerStore.User actor = store.user(interaction.userId);
            ServerStore.Media item = store.media(interaction.mediaId);
            InteractionInfo info = new InteractionInfo();
            info.setUserId(interaction.userId);
            info.setToUserId(interaction.toUserId);
            if (actor != null) {
                info.setName(actor.nickname);
                info.setIcon(actor.iconUrl);
                info.setAuthType(actor.authType);
            }
            info.setCommentContent(interaction.content);
            if (item != null) {
                info.setCoverUrl(item.coverUrl);
            }
            info.setTime(interaction.time);
            info.setMassageType(interaction.type);
            info.setResouceId(interaction.mediaId);
            infos.add(info);
        }
        resp.setResult(200);
        resp.setSize(all.size());
        resp.setInfo(infos);
        return resp;
    }

    /** System messages for the user, newest first; result 200 is the client's success code here. */
    private MySystemMsgResp systemMsgs(MySystemMsgReq req) {
        MySystemMsgResp resp = new MySystemMsgResp();
        List<ServerStore.SystemMsg> all = store.systemMsgsTo(req.getUserId());
        List<SystemMsgInfo> infos = new ArrayList<SystemMsgInfo>();
        for (ServerStore.SystemMsg msg : page(all, req.getIndex(), req.getPageSize(), 10)) {
            SystemMsgInfo info = new SystemMsgInfo();
            info.setMsgId(msg.msgId);
            info.setHeadline(msg.headline);
            info.setContent(msg.content);
            info.setUrl(msg.url);
            info.setAdvicesType(msg.advicesType);
            info.setCreateTime(String.valueOf(msg.createTime));
            info.setHurlOrId(msg.hurlOrId);
            info.setApplayContent(msg.applayContent);
            infos.add(info);
        }
        resp.setResult(200);
        resp.setSize(all.size());
        resp.setInfo(infos);
        return resp;
    }

    /** type 1 traffic received, 2 given; incomeCount = MB received in all, giftsCount = records of the type. */
    private QueryRecordResp trafficRecords(QueryRecordReq req) {
        QueryRecordResp resp = new QueryRecordResp();
        ServerStore.User user = store.user(req.getUserId());
        if (user == null) {
            resp.setResult(1);
            resp.setMsg("请先登录");
            return resp;
        }
        boolean received = req.getType() != 2;
        List<ServerStore.TrafficRecord> all = store.trafficRecords(user.userId, received);
        List<GoodsRecordInfo> infos = new ArrayList<GoodsRecordInfo>();
        for (ServerStore.TrafficRecord record : page(all, req.getPage(), req.getPageSize(), 10)) {
            ServerStore.User other = store.user(received ? record.fromUserId : record.toUserId);
            GoodsRecordInfo info = new GoodsRecordInfo();
            info.setCreateTime(record.createTime);
            info.setGoodsName(record.goodsName);
            if (other != null) {
                info.setIconUrl(other.iconUrl);
                info.setNickname(other.nickname);
            }
            infos.add(info);
        }
        int income = 0;
        for (ServerStore.TrafficRecord record : store.trafficRecords(user.userId, true)) {
            income += record.amount;
        }
        resp.setResult(0);
        resp.setGoodsRecordInfo(infos);
        resp.setGiftsCount(all.size());
        resp.setIncomeCount(income);
        return resp;
    }

    private MediaInfo mediaInfo(ServerStore.Media item, Long viewer) {
        ServerStore.User author = store.user(item.userId);
        MediaInfo info = new MediaInfo();
        info.setMediaId(item.mediaId);
        info.setUserId(item.userId);
        info.setMediaType(1);
        info.setTitle(item.title);
        info.setMediaUrl(item.mediaUrl);
        info.setDescription(item.description);
        info.setCoverUrl(item.coverUrl);
        info.setLikeCount(item.likes.size());
        info.setPlayCount(item.playCount);
        info.setReplyCount(store.commentCount(item.mediaId));
        info.setRelayCount(store.forwardCount(item.mediaId));
        info.setLength(item.length);
        info.setWidth(item.width);
        info.setCreateTime(item.createTime);
        info.setIsFollow(store.blocks(item.userId, viewer == null ? -1 : viewer) ? (byte) 4 : relation(viewer, item.userId));
        info.setIsLike((byte) (viewer != null && item.likes.contains(viewer) ? 1 : 0));
        List<ThemeInfo> themeInfos = new ArrayList<ThemeInfo>();
        for (Long themeId : item.themes) {
            ServerStore.Theme theme = store.theme(themeId);
            if (theme != null) {
                themeInfos.add(themeInfo(theme));
            }
        }
        info.setThemeInfo(themeInfos);
        List<EssenceComment> essence = new ArrayList<EssenceComment>();
        for (ServerStore.Comment comment : page(store.comments(item.mediaId, 2), 0, 3, 3)) {
            ServerStore.User commenter = store.user(comment.userId);
            EssenceComment row = new EssenceComment();
            row.setNickname(commenter == null ? null : commenter.nickname);
            row.setContent(comment.content);
            essence.add(row);
        }
        info.setComments(essence);
        if (author != null) {
            info.setNickname(author.nickname);
            info.setIconUrl(author.iconUrl);
            info.setAuthType(author.authType);
            info.setAuthInfo(author.authInfo);
        }
        return info;
    }

    private Comment comment(ServerStore.Comment comment, Long viewer) {
        ServerStore.User user = store.user(comment.userId);
        ServerStore.User to = store.user(comment.toUserId);
        Comment row = new Comment();
        row.setCommentId(comment.commentId);
        row.setUserId(comment.userId);
        row.setContent(comment.content);
        row.setIsLike((byte) (viewer != null && comment.likes.contains(viewer) ? 1 : 0));
        row.setLikenum(comment.likes.size());
        row.setTimeMillis(comment.timeMillis);
        if (user != null) {
            row.setNickname(user.nickname);
            row.setIconUrl(user.iconUrl);
            row.setAuthType(user.authType);
        }
        if (to != null) {
            row.setTouserId(to.userId);
            row.setToNickname(to.nickname);
        } else {
            row.setTouserId(0L); // no reply target: 0, as the client sends it (MvActivity.showComment reads it unboxed)
        }
        return row;
    }

    private static ThemeInfo themeInfo(ServerStore.Theme theme) {
        ThemeInfo info = new ThemeInfo();
        info.setThemeId(theme.themeId);
        info.setThemeName(theme.themeName);
        return info;
    }

    /** 0 no, 1 the viewer follows the user, 2 the viewer blocked the user. */
    private byte relation(Long viewer, long userId) {
        return (byte) (store.blocks(viewer, userId) ? 2 : store.follows(viewer, userId) ? 1 : 0);
    }

    /** The given page (from 0) of a list; a missing or non-positive size means defaultSize. */
    private static <T> List<T> page(List<T> all, Integer page, Integer size, int defaultSize) {
        int length = size == null || size <= 0 ? defaultSize : size;
        int from = (page == null ? 0 : Math.max(0, page)) * length;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + length)));
    }

    private static boolean contains(String text, String lowerCaseWord) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerCaseWord);
    }

    private static int intOf(Integer value) {
        return value == null ? 0 : value;
    }

    private RankingData rankingData(ServerStore.Media item, Long asker) {
        ServerStore.User author = store.user(item.userId);
        RankingData data = new RankingData();
        data.setMediaId(item.mediaId);
        data.setCoverUrl(item.coverUrl);
        data.setDescription(item.description);
        data.setCreateTime(item.createTime);
        data.setWidth(item.width);
        data.setLength(item.length);
        data.setLikeCount(item.likes.size());
        data.setTitle(item.title);
        data.setIsLike((byte) (asker != null && item.likes.contains(asker) ? 1 : 0));
        data.setReplyCount(store.commentCount(item.mediaId));
        data.setUserId(item.userId);
        data.setPlayCount(item.playCount);
        if (author != null) {
            data.setIconUrl(author.iconUrl);
            data.setNickName(author.nickname);
            data.setAuthType(author.authType);
        }
        return data;
    }

    /** The user as seen by the viewer (isFollow: 0 no, 1 following, 2 blocked by the viewer). */
    private UserInfo userInfo(ServerStore.User user, Long viewer) {
        UserInfo info = new UserInfo();
        info.setUserId(user.userId);
        info.setNickname(user.nickname);
        info.setSex(user.sex);
        info.setIconUrl(user.iconUrl);
        info.setCity(user.city);
        info.setSignature(user.signature);
        info.setConstell(user.constell);
        info.setCoverImage(user.coverImage);
        info.setFansCount(store.fansCount(user.userId));
        info.setFocusCount(store.followed(user.userId).size());
        info.setProCount(store.mediaCount(user.userId));
        info.setRelayCount(store.forwardsBy(user.userId).size());
        info.setIsFollow((byte) (store.blocks(viewer, user.userId) ? 2 : store.follows(viewer, user.userId) ? 1 : 0));
        info.setAuthType(user.authType);
        info.setAuthInfo(user.authInfo);
        return info;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
