/*
 * Runs a single-threaded NIO selector loop that accepts local SOCKS5 clients, reads their greeting
 * and CONNECT request, and then opens an outgoing socket either straight to the target or to a
 * proxy server taken from the session's order. For proxied sessions it runs a SOCKS5 handshake
 * with username/password sub-negotiation against the proxy and decodes its replies. On a refusal
 * it retries, closes the client, or falls back to a direct connection. Once connected, both
 * channels are registered for reading with the same Session and bytes are copied between them.
 * Session.remoteAttached and Session.state together choose which handler run() calls for a
 * readable key.
 */
package com.cn21.flowcon.vpn;

import com.cn21.base.data.ProxyAuth;
import com.cn21.security.AppLog;
import com.cn21.flowcon.vpn.ProxySessions.Session;
import com.cn21.flowcon.vpn.ProxySessions.TrafficStats;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

/**
 * 转发tun中的请求到代理服务器（socket代理）
 */
public final class TunProxyServer implements Runnable {
    /**
     * Kept after construction so openServer can bind the same address again when run() rebuilds
     * the server after a selector IO error.
     */
    private InetSocketAddress listenAddress;
    private String logPrefix = "TUN->";
    /**
     * Volatile because stop() is meant to be called from a thread other than the one executing
     * run(), and the loop re-reads this flag on every pass.
     */
    private volatile boolean stopped = false;
    private ServerSocketChannel serverChannel;
    private ICGVpnProxyManager proxyManager;
    /**
     * One selector polls the listening channel and every local and remote channel, so all handlers
     * below run on run()'s thread and share its state without locking.
     */
    private Selector selector;

    /**
     * 本地client等待代理服务器回复连接，socket已经对protect过了
     * 有代理信息时连接代理服务器，否则直接连接远程目标
     *
     * @param session           连接状态
     * @throws IOException      远程目标连接异常
     */
    private void connectRemote(Session session) throws IOException {
        // Each call opens a fresh non-blocking channel, so retries and fallbacks after a failed or
        // refused attempt never reuse an earlier socket. Protection is applied before connect is
        // issued.
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        Socket socket = channel.socket();
        proxyManager.protectSocket(socket);
        socket.setKeepAlive(true);
        socket.setTcpNoDelay(true);

        // With no auth the session goes direct to its target. If an order existed it is reported
        // with code 10006 and then cleared, so completeConnect skips the proxy handshake and
        // relayData stops counting traffic for it.
        ProxyAuth auth = ProxySessions.findAuth(session);
        if (auth == null) {
            AppLog.info(logPrefix + "走普通通道");
            channel.connect(new InetSocketAddress(session.host, session.port));

            if (session.order != null) {
                proxyManager.reportOrderException("10006",
                        session.order, session.app, "代理信息无效", session.describe());
            }
            session.order = null;
        } else {
            // Credentials are kept on the session because handleRemoteReply sends them later, in
            // state 0, once the proxy has chosen an authentication method. A non-numeric order
            // port makes parseInt throw, and run()'s catch then closes the session.
            session.username = (String) auth.first;
            session.password = (String) auth.second;
            channel.connect(new InetSocketAddress(session.order.getHost(), Integer.parseInt(session.order.getPort())));
        }

        // Setting remoteAttached is what makes run() send later readable events for this session
        // to handleRemoteReply or relayData instead of readSocksRequest. The session is attached
        // so completeConnect can find it on OP_CONNECT.
        session.remoteAttached = true;
        channel.register(selector, SelectionKey.OP_CONNECT, session);
    }

    // 本地控制端口的请求交给LocalChannel处理
    private void dispatchChannel(SelectionKey key) {
        SocketChannel channel = (SocketChannel) key.channel();
        LocalChannel local = new LocalChannel(proxyManager, channel);
        if (!proxyManager.dispatchLocal(local)) {
            ProxySessions.closeKey(key);
        } else {
            key.cancel();
        }
    }

    /**
     * 保存本地通道，取消其selection key后连接远端
     * @param key       selection key，session所在
     * @param session   连接状态
     * @throws IOException  远程目标连接异常
     */
    private void attachLocal(SelectionKey key, Session session) throws IOException {
        // The local key is cancelled so the selector stops reporting reads from the client while
        // the remote side connects. Any data the client sends meanwhile stays in the socket until
        // startRelay registers the channel again.
        SocketChannel channel = (SocketChannel) key.channel();
        session.localChannel = channel;
        key.cancel();

        connectRemote(session);
    }

    private void acceptClient(SelectionKey key, ByteBuffer buffer) throws IOException {
        ServerSocketChannel server = (ServerSocketChannel) key.channel();
        // Nagle is disabled on the accepted socket, as it is on remote sockets in connectRemote,
        // so small handshake messages go out at once.
        SocketChannel channel = server.accept();
        channel.configureBlocking(false);
        channel.socket().setTcpNoDelay(true);
        // The new Session is attached so that run() routes this client's reads through
        // readSocksRequest until connectRemote sets remoteAttached.
        final Session session = new Session();
        channel.register(selector, SelectionKey.OP_READ, session);
    }

    /**
     * 处理本地请求代理协议的过程
     * 先协商认证方式，再读取目标地址和端口
     * @param key selection key，session所在
     * @param buffer 缓存
     * @param session 连接状态
     * @throws Exception 本地socks协议异常
     */
    private void readSocksRequest(SelectionKey key, ByteBuffer buffer, Session session) throws Exception {
        if (session == null) {
            return;
        }
        boolean pass = true;
        SocketChannel channel = (SocketChannel) key.channel();
        // The buffer is shared with every other handler, so it is cleared here and the whole
        // message is parsed from this one read. A read of zero bytes does nothing.
        buffer.clear();
        int len = channel.read(buffer);

        if (len < 0) {
            ProxySessions.closeKey(key);
            AppLog.info(logPrefix + "读取本地到尾部");
        } else if (len > 0) {
            buffer.flip();
            boolean isPrivateAddr = false;
            byte sort;
            switch (session.state) {
                // Greeting is VER, NMETHODS, METHODS. The reply is [5, 0xFF] unless method 0 (no
                // authentication) is offered, in which case it is [5, 0]. For example, 05 02 01 00
                // has two methods, the second is 0, so 05 00 is sent.
                case 0:
                    pass = false;
                    byte[] resp = new byte[] { (byte) 5, (byte) -1 };
                    sort = buffer.get(); //socks version
                    if (sort == 5) {
                        int num = buffer.get(); //数量
                        boolean check = false;
                        for (int i = 0; i < num; i++) {
                            if (buffer.get() == 0) {
                                check = true;
                                break;
                            }
                        }
                        if (check) {
                            pass = true;
                            resp[1] = (byte) 0;
                        }
                    } else {
                        AppLog.info(logPrefix + "本地请求的格式不是socks5");
                    }
                    buffer.clear();
                    buffer.put(resp);// 给本地请求回复认证方式
                    buffer.flip();
                    // The reply is written before the exception, so a rejected client still
                    // receives 0xFF. run()'s catch then closes the channel.
                    channel.write(buffer);

                    if (pass) {
                        // The local side moves straight from state 0 to 2; state 1 is only used on
                        // the remote side.
                        session.state = 2; // 状态转换，继续读
                    } else {
                        throw new Exception("local socks not pass");
                    }
                    break;
                // Request is VER, CMD, RSV, ATYP, address, port. Only CMD 1 (CONNECT) continues;
                // any other version or command ends with an exception and no reply.
                case 2:
                    pass = false;
                    sort = buffer.get();
                    if (sort == 5) {
                        sort = buffer.get();
                        if (sort == 1) {
                            buffer.get();   //保留位
                            sort = buffer.get();//目标地址类型
                            switch (sort) {
                                // ATYP 1 carries four IPv4 bytes. Only this type can set
                                // isPrivateAddr, so private-address detection covers IPv4 only.
                                case (byte) 0x01:
                                    byte[] ip = new byte[4];
                                    buffer.get(ip, 0, 4);
                                    session.host = ByteUtil.toIpv4(ip);
                                    if (ByteUtil.isPrivateIpv4(ip)) {
                                        isPrivateAddr = true;
                                    }
                                    break;
                                case (byte) 0x03:
                                    // ATYP 3 carries one length byte followed by that many name
                                    // bytes, decoded as UTF-8.
                                    int i = buffer.get();
                                    byte[] domain = new byte[i];
                                    buffer.get(domain, 0, i);
                                    String host = new String(domain, "UTF-8");
                                    session.host = host;
                                    break;
                                case (byte) 0x04:
                                    byte[] ip6 = new byte[16];
                                    buffer.get(ip6, 0, 16);
                                    session.host = ByteUtil.toIpv6(ip6);
                                    break;
                                default:

                                    throw new IOException("get dest host error");
                            }
                            byte[] port = new byte[2];
                            buffer.get(port, 0, 2);

                            // The two port bytes are decoded by ByteUtil.readInt16 into
                            // session.port.
                            int p = ByteUtil.readInt16(port, 0, 2);
                            session.port = p;

                            // Success reply: VER 5, REP 0, RSV 0, ATYP 1, then a zero IPv4 address
                            // and zero port. It is sent before any remote connection exists, so
                            // the client starts sending data that waits in its socket until
                            // relaying begins.
                            byte[] respTemp = new byte[10];
                            Arrays.fill(respTemp, (byte) 0);
                            respTemp[0] = (byte) 05;
                            respTemp[3] = (byte) 0x01;
                            buffer.clear();
                            buffer.put(respTemp);
                            buffer.flip();
                            channel.write(buffer);
                            pass = true;
                        }
                    }
                    if (!pass) {
                        throw new Exception("local socks not pass");
                    }

                    // This address and port are served by LocalChannel in-process rather than
                    // forwarded anywhere.
                    boolean notDispatch = "127.0.0.1".equals(session.host) && 7300 == session.port;
                    if (notDispatch) {
                        dispatchChannel(key);
                        return;
                    }
                    // Private IPv4 targets skip resolveTcpOwner. Other targets pass the client's
                    // source port (the local socket's peer port) along with the target host and
                    // port.
                    if (isPrivateAddr) {
                        AppLog.info(logPrefix + "该地址->" + session.host + ":" + session.port + "是私有地址，不能走代理通道");
                    } else {
                        proxyManager.resolveTcpOwner(session, channel.socket().getPort(), session.host, session.port);
                    }

                    attachLocal(key, session);
                    break;
            }
        }
    }

    private void openServer() throws IOException {
        serverChannel = ServerSocketChannel.open();
        // SO_REUSEADDR is set before bind, where it takes effect. openServer runs from the
        // constructor and again from run() after a selector IO error, each time replacing
        // serverChannel and selector.
        serverChannel.socket().setReuseAddress(true);
        serverChannel.socket().bind(this.listenAddress);

        selector = Selector.open();
        serverChannel.configureBlocking(false);
        serverChannel.register(selector, SelectionKey.OP_ACCEPT);
    }

    /**
     * Called with the remote key. State 3 makes run() route reads from both channels to relayData.
     * The local channel, whose key attachLocal cancelled, is registered again, and the remote
     * channel's interest switches from connect to read.
     */
    private void startRelay(SelectionKey key) throws ClosedChannelException {
        SocketChannel channel = (SocketChannel) key.channel();
        Session s = (Session) key.attachment();
        if (s != null) {
            s.state = 3;
            s.remoteChannel = channel;
            s.localChannel.register(selector, SelectionKey.OP_READ, s);
            s.remoteChannel.register(selector, SelectionKey.OP_READ, s);
        }
    }

    private void completeConnect(SelectionKey key, Session session) throws IOException {
        if (session == null) {
            return;
        }
        final SocketChannel channel = (SocketChannel) key.channel();
        try {
            // If finishConnect returns false, nothing changes and the key waits for another
            // OP_CONNECT event.
            if (channel.finishConnect()) {
                // A direct session, whose order is null, starts relaying as soon as TCP connects.
                // A proxied session first sends a greeting offering two methods, 0x02
                // (username/password) and 0x81. handleRemoteReply handles 0x81 like 0x02 but then
                // expects traffic figures in the auth reply.
                if (session.order == null) {
                    startRelay(key);
                } else {
                    // auth握手
                    channel.register(selector, SelectionKey.OP_READ, session);
                    byte[] message = new byte[] { (byte) 5, (byte) 2, (byte) 2, (byte) 0X81 };
                    ByteBuffer byteBuffer = ByteBuffer.wrap(message);
                    while (byteBuffer.hasRemaining()) {
                        channel.write(byteBuffer);
                    }
                    // State 0 is reused on the remote side; remoteAttached is what keeps it apart
                    // from the client's greeting state.
                    session.state = 0;
                }
            }

        } catch (Exception ex) {
            // While canRetry allows, a failed connect opens a new channel via connectRemote.
            // Otherwise the exception reaches run()'s catch, which closes both channels.
            AppLog.warn(logPrefix + "尝试连接远端失败", ex);
            if (!session.canRetry()) {
                AppLog.info(logPrefix + "尝试连接远端超限，抛出异常");
                throw ex;
            } else {
                connectRemote(session);
            }
        }

    }

    /**
     * 处理代理服务器的握手、认证和连接结果
     */
    private void handleRemoteReply(SelectionKey key, ByteBuffer buffer, Session session) throws IOException {
        // Remote replies are parsed from a single read, like local requests. End of stream from
        // the proxy closes both the remote key and the client channel.
        if (session == null) {
            return;
        }
        int len;
        SocketChannel channel = (SocketChannel) key.channel();
        buffer.clear();
        len = channel.read(buffer);
        if (len < 0) {
            ProxySessions.closeKey(key);
            ProxySessions.closeChannel(session.localChannel);
        } else {
            buffer.flip();
            byte sort;
            switch (session.state) {
                // If the proxy picks any method other than 0x02 or 0x81, nothing is sent and the
                // state stays 0.
                case 0:
                    // 远端返回socks协议选择的授权方式
                    buffer.get(); //socks version
                    sort = buffer.get(); // METHOD
                    if (sort != (byte) 0x81 && sort != (byte) 2) {
                        break;
                    }

                    // Username/password sub-negotiation: version 1, username length, username
                    // bytes, password length, password bytes. For user "ab" this begins 01 02 61
                    // 62. The length bytes come from String.length().
                    buffer.clear();
                    buffer.put((byte) 1); //版本
                    buffer.put((byte) session.username.length());
                    buffer.put(session.username.getBytes("UTF-8"));

                    buffer.put((byte) session.password.length());
                    buffer.put(session.password.getBytes("UTF-8"));
                    buffer.flip();
                    channel.write(buffer);
                    session.state = 1;
                    // TrafficStats is created only for method 0x81, and its presence is what makes
                    // state 1 read the extra traffic fields.
                    if (sort == (byte) 0x81) {
                        session.trafficStats = new TrafficStats();
                    }
                    break;
                case 1:
                    // 远端返回验证状态，确定是否连接目标
                    buffer.get(); //socks version or auth reversion
                    sort = buffer.get(); //auth状态，或者代理状态
                    // After version and status come a type byte, 4-byte up, 4-byte down and 8-byte
                    // total values, each multiplied by 1024. For example, an up field of 2 gives
                    // upBytes 2048.
                    if (session.trafficStats != null) {
                        byte[] r = new byte[4];
                        session.trafficStats.type = buffer.get();
                        buffer.get(r, 0, 4);
                        session.trafficStats.upBytes = 1024L * ByteUtil.readInt32(r, 0, 4);
                        buffer.get(r, 0, 4);
                        session.trafficStats.downBytes = 1024L * ByteUtil.readInt32(r, 0, 4);
                        byte[] bl = new byte[8];
                        buffer.get(bl, 0, 8);
                        session.trafficStats.totalBytes = 1024L * ByteUtil.readInt64(bl, 0, 8);
                    }

                    // Outcomes by status: 0 passes. 0xFE (-2) falls back direct with 10006. 0xFD
                    // (-3) reconnects to the proxy if canRetry, else falls back with 10004. 0xFC
                    // (-4) updates the order status and falls back with 10007. 0xF8 (-8) and 0xFB
                    // (-5) give a null error for blacklisted hosts and 10011 when the session is
                    // not allowed. An allowed -8 passes and an allowed -5 reconnects. Any other
                    // status falls back with 10005.
                    boolean pass = false;
                    boolean cutoff = false;
                    String error = "10005";
                    if (sort == (byte) 0x00) {
                        pass = true;
                        proxyManager.releaseSession(session);
                    } else if (sort == (byte) -0x02) {
                        proxyManager.releaseSession(session);
                        error = "10006";
                    } else if (sort == (byte) -0x03) {
                        if (session.canRetry()) {
                            cutoff = true;
                        } else {
                            error = "10004";
                        }
                    } else if (sort == (byte) -0x04) {
                        session.order.updateStatus(session.order.getStatus(), null, null, null);
                        error = "10007";
                    } else if (sort == (byte) -0x08) {
                        if (proxyManager.isInBlackList(session.host)) {
                            error = null;
                        } else if (proxyManager.checkSessionAllowed(session)) {
                            pass = true;
                        } else {
                            error = "10011";
                        }

                    } else if (sort == (byte) -0x05) {
                        if (proxyManager.isInBlackList(session.host)) {
                            error = null;
                        } else if (proxyManager.checkSessionAllowed(session)) {
                            cutoff = true;
                        } else {
                            error = "10011";
                        }
                    }

                    if (pass) {
                        byte[] addr = Inet4Address.getByName(session.host).getAddress();
                        buffer.clear();
                        buffer.put((byte) 5);
                        buffer.put((byte) 1);
                        buffer.put((byte) 0);
                        buffer.put((byte) (addr.length == 16 ? 4 : 1));
                        // The CONNECT request uses address type 1 for an IPv4 address and 4 for an
                        // IPv6 one, so the host is resolved here and sent as its address bytes. The
                        // port goes high byte first, e.g. 443 becomes 0x01, 0xBB.
                        buffer.put(addr);
                        buffer.put((byte) (session.port >> 8));
                        buffer.put((byte) (session.port & 0xFF));
                        buffer.flip();
                        channel.write(buffer);
                        // State 2 waits for the proxy's reply to this CONNECT request.
                        session.state = 2;
                    } else {
                        // The current proxy connection is closed on every failure. A cutoff
                        // reconnects to the proxy unless the order has expired, in which case the
                        // client is closed. Every other case reports the error code, which can be
                        // null, clears the order and reconnects directly.
                        ProxySessions.closeKey(key);
                        if (cutoff) {
                            if (session.order.isExpired()) {
                                ProxySessions.closeChannel(session.localChannel);
                            } else {
                                connectRemote(session);
                            }
                        } else {
                            proxyManager.reportOrderException(error, session.order,
                                    session.app, logPrefix + "代理协商结果：" + sort, session.describe());
                            session.order = null;
                            connectRemote(session); // 退化成普通通道
                        }
                    }
                    break;
                case 2:
                    // 远端返回socks协议目标代理连接结果
                    sort = buffer.get();
                    byte r = buffer.get();
                    boolean success = false;
                    boolean cutoff2 = false;
                    String error2 = "10005";
                    // REP 0 starts relaying and adds a fixed 900 to the order's traffic.
                    if (r == (byte) 0x0) { // 代理连接成功
                        success = true;
                        startRelay(key);
                        session.order.addTraffic(900);
                    } else if (r == (byte) 0x0A || r == (byte) 0x09) {
                        if (proxyManager.isInBlackList(session.host)) {
                            error2 = null;
                        } else {
                            if (proxyManager.checkSessionAllowed(session)) {
                                cutoff2 = true;
                            } else {
                                error2 = "10011";
                            }
                        }
                    } else if (r == 0x04) {
                        proxyManager.reportProxyException(null,
                                logPrefix + "代理访问不可达(0x04)", session.describe());
                        ProxySessions.closeKey(key);
                        ProxySessions.closeChannel(session.localChannel);
                        return;
                    } else if (r == 0x03) {
                        proxyManager.reportProxyException(null,
                                logPrefix + "代理访问不可达（0x03）", session.describe());
                        // For REP 0x03, a retry reconnects to the proxy. Without a retry the error
                        // is null and the session falls back direct. Any other REP code falls back
                        // with 10005.
                        if (session.canRetry()) {
                            cutoff2 = true;
                        } else {
                            error2 = null;
                        }
                    }
                    if (!success) {
                        ProxySessions.closeKey(key);
                        if (cutoff2) {
                            if (session.order.isExpired()) {
                                ProxySessions.closeChannel(session.localChannel);
                            } else {
                                connectRemote(session);
                            }
                        } else {
                            proxyManager.reportOrderException(error2,
                                    session.order, session.app, logPrefix + "代理连接结果：" + r, session.describe());
                            session.order = null;
                            connectRemote(session); // 退化成普通通道
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 转发数据
     * @param key selection key，session所在
     * @param buffer 缓存
     * @param session 连接状态
     * @throws IOException 转发异常
     */
    private void relayData(SelectionKey key, ByteBuffer buffer, Session session) throws IOException {
        // Both directions share this handler, because startRelay attached the same session to both
        // keys.
        if (session == null) {
            return;
        }

        SocketChannel channel = (SocketChannel) key.channel();
        buffer.clear();
        int len = channel.read(buffer);

        if (len < 0) {
            // End of stream cancels only this side's key. The first side to end sets halfClosed
            // while the other direction keeps relaying, and the second side to end closes both
            // channels.
            key.cancel();

            if (session.halfClosed) {
                ProxySessions.closeChannel(session.localChannel);
                ProxySessions.closeChannel(session.remoteChannel);
                if (session.order != null) {
                    AppLog.info(logPrefix + session.app.getAppName() + "的代理通道收发完毕(" + session.host + ":" + session.port + ")");
                } else {
                    AppLog.info(logPrefix + "普通通道收发完毕(" + session.host + ":" + session.port + ")");
                }
            } else {
                session.halfClosed = true;
            }
        } else if (len > 0) {
            // For proxied sessions, each read adds its length plus 54 to the order's traffic; for
            // example, a 1000-byte read adds 1054. The trafficListener, if set, is notified after
            // each read.
            if (session.order != null) {
                session.order.addTraffic(len + 54);
                if (session.trafficListener != null) {
                    session.trafficListener.onTraffic(session.order, session.app);
                }
            }
            buffer.flip();
            // The destination is whichever channel was not read. Writes repeat until the chunk, at
            // most 1500 bytes, is fully sent.
            SocketChannel schannel = session.localChannel == channel ? session
                    .remoteChannel : session.localChannel;
            while (buffer.hasRemaining()) {
                schannel.write(buffer);
            }
        }
    }

    public void stop() {
        AppLog.info(logPrefix + "停止监听");
        stopped = true;
        // Closing the selector wakes a blocked select(), so run() then sees stopped and leaves its
        // loop.
        ProxySessions.closeChannel(selector);
        ProxySessions.closeChannel(serverChannel);
    }

    /**
     * The server is bound and the selector opened here, so bind failures surface from the
     * constructor. run() must then be executed, typically on its own thread.
     */
    public TunProxyServer(ICGVpnProxyManager proxyManager, InetSocketAddress listenAddress) throws IOException {
        this.proxyManager = proxyManager;
        this.listenAddress = listenAddress;
        openServer();
    }

    @Override
    public void run() {
        int count;
        // One 1500-byte buffer serves every handler, so each one clears it before reading and none
        // keeps data in it across calls.
        final ByteBuffer buffer = ByteBuffer.allocate(1500);
        while (!stopped) {
            try {
                count = selector.select();
                if (count > 0) {
                    Set<SelectionKey> allKeys = selector.selectedKeys();
                    Iterator<SelectionKey> it = allKeys.iterator();
                    while (it.hasNext()) {
                        SelectionKey key = it.next();
                        // Removing the key from the selected set is required; otherwise it would
                        // be handled again after the next select().
                        it.remove();

                        if (key == null) {
                            continue;
                        }

                        try {
                            if (key.isValid()) {
                                if (key.isAcceptable()) {
                                    acceptClient(key, buffer);
                                } else if (key.isConnectable()) { // Connected to remote server
                                    Session session = (Session) key.attachment();
                                    completeConnect(key, session);
                                } else if (key.isReadable()) {
                                    Object attachment = key.attachment();
                                    if (attachment instanceof Session) {
                                        Session session = (Session) attachment;
                                        // Routing: before connectRemote, reads belong to the
                                        // client's SOCKS request. After it, state 3 means relay
                                        // and any other state means a proxy handshake reply.
                                        if (session.remoteAttached) {
                                            if (session.state != 3) {
                                                handleRemoteReply(key, buffer, session); // 登录和认证
                                            } else {
                                                relayData(key, buffer, session); // 转发
                                            }
                                        } else {
                                            readSocksRequest(key, buffer, session);
                                        }

                                    }

                                }
                            }
                        } catch (Exception e) {
                            // Any handler failure closes both channels of the session and its key.
                            // ProxyCloseException is rethrown so the outer catch reports it with
                            // its own error code, and the loop goes on.
                            AppLog.warn(logPrefix + "读写通道发生异常", e);
                            Object att = key.attachment();
                            if (att instanceof Session) {
                                AppLog.info(logPrefix + "读写selection key过程异常，关闭tcp过程");
                                Session session = (Session) att;
                                ProxySessions.closeChannel(session.localChannel);
                                ProxySessions.closeChannel(session.remoteChannel);
                            }
                            ProxySessions.closeKey(key);
                            if (e instanceof ProxySessions.ProxyCloseException) {
                                throw e; // 传递给上层的轮询
                            }
                        }
                    }
                }

            } catch (final CancelledKeyException e) {
                proxyManager.reportProxyException(null, logPrefix + "轮询过程发生key cancel异常", AppLog.stackTrace(e));
            } catch (IOException ex) {
                ProxySessions.closeChannel(selector);
                ProxySessions.closeChannel(serverChannel);
                try {
                    openServer();
                } catch (IOException e) {
                    AppLog.error(e);
                    stopped = true;
                }
                proxyManager.reportProxyException(null, logPrefix + "轮询过程发生IO异常", AppLog.stackTrace(ex));
            } catch (ProxySessions.ProxyCloseException e) {
                proxyManager.reportProxyException(e.getErrorCode(), logPrefix + "轮询过程提示关闭", AppLog.stackTrace(e));
            } catch (Exception e) {
                proxyManager.reportProxyException("10015", logPrefix + "轮询过程发生其他异常",
                        AppLog.stackTrace(e));
            }
        }
    }

}
