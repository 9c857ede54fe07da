/*
 * Keeps one TCP session to the host and port from AppConfig open through a single MINA NIO
 * connector. start runs the blocking connect on its own thread. connect sets up the filter chain:
 * codec, then keep-alive heartbeat, then logging. It then retries until a session is connected.
 * The inner handler sends a key request when a session opens and posts every decoded message to
 * EventBus. When a session closes, it starts a thread that reconnects every 5 s while isReconnect
 * is true. write encodes a signal and waits for the send, and close(false) stops reconnecting and
 * disposes the connector.
 */
package com.fenberix.changke.network.tcp;

import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.network.http.chat.BaseSignal;
import com.fenberix.changke.network.http.chat.KeyReq;
import com.fenberix.changke.network.http.chat.KeyResp;
import com.fenberix.changke.network.tcp.mode.NetCodecUtil;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.SequenceUtil;

import de.greenrobot.event.EventBus;

import java.net.InetSocketAddress;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.filter.logging.LogLevel;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class NetConnect {

    /**
     * Public and volatile so that the double-checked locking in newIntence publishes a fully built
     * object.
     */
    public static volatile NetConnect instance;

    private final static String TAG = NetConnect.class.getSimpleName();

    /**
     * In seconds; used both as the session's both-idle time and as the keep-alive request
     * interval.
     */
    private final static int IDELTIMEOUT = 30;
    //单位：秒
    private final static int HEARTBEATRATE = 10;
    /**
     * Created anew by every connect call and reused by the reconnect thread; close(false) sets it
     * to null.
     */
    private SocketConnector connector = null;

    private InetSocketAddress inetSocketAddress;

    /**
     * Replaced by connect and by the reconnect thread, and read from other threads by write,
     * isConnection and close.
     */
    private IoSession ioSession = null;

    /**
     * host and port are read once, when the object is built, so later AppConfig changes do not
     * reach this object.
     */
    private int port = AppConfig.getInstance().getPort();

    private String host = AppConfig.getInstance().getHost();

    /**
     * Volatile because close sets it on the caller's thread while the reconnect thread reads it at
     * the top of each loop.
     */
    private volatile boolean isReconnect = true;

    /**
     * Static and shared: cleared when the key request is sent and set again on session close, so
     * each new session sends exactly one KeyReq.
     */
    public static boolean firstRunFlag = true;

    public static String secretKey = null;

    private NetConnect() {
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two racing threads from
     * each creating an object.
     */
    public static NetConnect newIntence() {
        if (instance == null) {
            synchronized (NetConnect.class) {
                if (instance == null) {
                    instance = new NetConnect();
                }
            }
        }
        return instance;
    }

    /**
     * connect blocks until a session is up, so it is run here on a new thread and start returns at
     * once.
     */
    public void start() {
        // 启动网络线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }).start();
    }

    public void connect() {
        connector = new NioSocketConnector();
        connector.setConnectTimeoutMillis(30 * 1000);
        connector.getSessionConfig().setReceiveBufferSize(8192 * 4);
        connector.getSessionConfig().setSendBufferSize(8192 * 4);
        connector.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE, IDELTIMEOUT);
        connector.getSessionConfig().setKeepAlive(true);
        connector.getSessionConfig().setReaderIdleTime(5); //s
        connector.getSessionConfig().setTcpNoDelay(true);
        // The codec comes first so that the heartbeat filter and handler after it see decoded
        // BaseSignal objects. NetKeepImpl.isResponse relies on this because it tests for
        // HeartbeatResp.
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new NetCoderFactory()));
        NetKeepImpl netKeep = new NetKeepImpl();
        // After 30 s of both-idle, a heartbeat from NetKeepImpl is sent. If no HeartbeatResp comes
        // within HEARTBEATRATE (10 s), the CLOSE handler closes the session, and sessionClosed
        // then starts the reconnect.
        KeepAliveFilter keepAliveFilter = new KeepAliveFilter(netKeep, IdleStatus.BOTH_IDLE,
                KeepAliveRequestTimeoutHandler.CLOSE);
        keepAliveFilter.setForwardEvent(false);
        keepAliveFilter.setRequestInterval(IDELTIMEOUT);
        keepAliveFilter.setRequestTimeout(HEARTBEATRATE);
        connector.getFilterChain().addLast("heartbeat", keepAliveFilter);
        LoggingFilter loggingFilter = new LoggingFilter();
        loggingFilter.setSessionClosedLogLevel(LogLevel.NONE);
        loggingFilter.setSessionCreatedLogLevel(LogLevel.NONE);
        loggingFilter.setSessionOpenedLogLevel(LogLevel.NONE);
        loggingFilter.setMessageReceivedLogLevel(LogLevel.NONE);
        loggingFilter.setMessageSentLogLevel(LogLevel.NONE);
        connector.getFilterChain().addLast("logger", loggingFilter);
        connector.setHandler(new NetIoHanderAdapter());
        // Ends only when a session reports connected. Any exception while resolving or connecting
        // waits 5 s before the next try.
        while (true)
        {
            try
            {
                // Rebuilt on every try, so the host name is resolved again each time.
                inetSocketAddress = new InetSocketAddress(host, port);
                ConnectFuture cf = connector.connect(inetSocketAddress);
                cf.awaitUninterruptibly();
                ioSession = cf.getSession();
                if (ioSession.isConnected()) {
                    break ;
                }
            }
            catch (Exception e)
            {
                // 异常处理
                Log.d(TAG, "连接异常");
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the field to a local first, so the null check and isConnected use the same session
     * even if another thread replaces ioSession in between.
     */
    public boolean isConnection() {
        IoSession session = ioSession;
        return session != null && session.isConnected();
    }

    private class NetIoHanderAdapter extends IoHandlerAdapter {

        @Override
        public void sessionOpened(IoSession session) throws Exception {
            super.sessionOpened(session);
            // The flag is checked and cleared without a lock; only the first session opened after
            // a close sends the key request.
            if (firstRunFlag) {
                firstRunFlag = false;
                // 发送第一条请求
                KeyReq keyReq = new KeyReq();
                keyReq.setFenberixId(UserSession.getInstance().getFenberixId());
                keyReq.setSeqNum(SequenceUtil.nextSeqNum());
                // Message code 1 is the key request; NetCodecUtil.decodeSignal maps the reply code
                // 2 to KeyResp.
                keyReq.setMsgCode(1);
                keyReq.setKey("acme");
                // Written as the byte[] from encodeSignal, which is the only type NetEncoder
                // accepts.
                session.write(NetCodecUtil.encodeSignal(keyReq));
            }
        }

        @Override
        public void sessionClosed(IoSession session) throws Exception {
            super.sessionClosed(session);
             // Reset so that the next session opened after this one sends its KeyReq again.
             firstRunFlag = true;
            // 准备重连
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // isReconnect is checked only before each attempt, so a close(false) call made
                    // during an attempt takes effect on the next pass.
                    retry: while (isReconnect) {
                        try {
                            Log.d(TAG, "重连");
                            Thread.sleep(5000);
                            inetSocketAddress = new InetSocketAddress(host, port);
                            ConnectFuture cf = connector.connect(inetSocketAddress);
                            cf.awaitUninterruptibly();
                            ioSession = cf.getSession();
                            if (ioSession.isConnected()) {
                                Log.d(TAG, "重连成功");
                                break retry;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }).start();



        }

        @Override
        public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
            super.sessionIdle(session, status);
            LogUtils.d(TAG, "idle");
        }

        @Override
        public void messageReceived(IoSession session, Object message) throws Exception {
            super.messageReceived(session, message);

            // Both branches post the object by its runtime type, so EventBus subscribers such as
            // LiveChatApi.onBizNotifyResp get it by class. A non-BaseSignal message would make the
            // cast throw.
            if (message instanceof KeyResp) {
                Log.d(TAG, message.toString());
                EventBus.getDefault().post((KeyResp)message);
            } else {
                EventBus.getDefault().post((BaseSignal)message);
            }



        }

        @Override
        public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
            super.exceptionCaught(session, cause);
            LogUtils.d(TAG, "caught");
            // Closing here fires sessionClosed, which starts a reconnect when isReconnect is still
            // true.
            session.close();
        }
    }
    /**
     * Returns false at once when there is no connected session. Otherwise it blocks the calling
     * thread for up to 10 s and returns true only if the write finished within that time.
     */
    public boolean write(BaseSignal signal) {
        boolean isSendSuccess = false;
        if (this.ioSession != null && this.ioSession.isConnected()) {
            //只有两者都正常情况下才进行发送.
            //通过编解码工具类将消息转成byte[]然后发生
            byte[] buf = NetCodecUtil.encodeSignal(signal);
            //发送消息
            WriteFuture writeFuture = ioSession.write(buf);


            // 10 秒 检测是否发送成功
            writeFuture.awaitUninterruptibly(10 * 1000);
            if (writeFuture.isWritten()) {
                isSendSuccess = true;
            }
        }
        return isSendSuccess;
    }


    public void close(boolean reconnect) {
        // Set before closing so the reconnect thread started by sessionClosed sees the new value
        // and, for false, does not loop.
        isReconnect = reconnect;
        if (connector != null && ioSession != null) {
            ioSession.close(true);
            // Waits for the close to complete before any dispose below tears down the connector.
            ioSession.getCloseFuture().awaitUninterruptibly();
            //  如果不进行重连,销毁mina 线程池
            if (!reconnect) {
                // Frees the connector's threads. After this, isConnection and write return false
                // until start builds a new connector.
                connector.dispose();
                ioSession = null;
                connector = null;
            }
        }

    }

}
