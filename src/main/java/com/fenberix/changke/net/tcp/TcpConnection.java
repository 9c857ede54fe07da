/*
 * Runs one client TCP connection on its own thread. run resolves the configured host to an IP, and
 * connect builds a MINA connector with the codec and heartbeat filters, then retries every 5
 * seconds until a session opens. Decoded signals reach ProxyIoHanderAdapter, which posts them to
 * EventBus; when a session closes it reconnects on a new thread while isReconnect stays true.
 * connector, ioSession and host are shared by caller threads, this thread and MINA's I/O threads.
 */
package com.fenberix.changke.net.tcp;

import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.net.event.NetEvent;
import com.fenberix.changke.net.tlv.TlvCodecUtil;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.service.CkService;
import com.fenberix.changke.utils.StringUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.security.AccessControlException;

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
import org.greenrobot.eventbus.EventBus;

/**
 *TCP连接
 *
 */
public class TcpConnection extends Thread{
	private static final String TAG = TcpConnection.class.getSimpleName();
    /** 连接超时时间 */
    private static final int REQ_TIMEOUT_MILL_SECONDS = 15000;
    
    /** 读写空闲时间 */
    private static final int IDEL_TIMEOUT_MILL_SECONDS = 90;
    /** 心跳包的发送间隔 */
    private static final int HEART_INTERVAL_TIME = 40;
    
    /** 心跳包超时 */
    private static final int HEART_TIMEOUT_MILL_SECONDS = 10;
    
    /** 缓冲区的大小 */
    private static final int MAX_BUFFER_SIZE = 8192;
	private SocketConnector connector=null;
	private IoSession ioSession=null;
	private java.net.InetSocketAddress inetSocketAddress;
	/**
	 * Volatile because close sets it from a caller thread while the connect loop and the reconnect
	 * thread read it; false stops both loops.
	 */
	private volatile boolean isReconnect = true;
	private int port;
	private String host;
	
    public static String secretKey = null;

    
    static {
        try {
            // Makes name lookups prefer IPv4 addresses; a security manager refusing the property
            // change is ignored.
            System.setProperty("java.net.preferIPv6Addresses", "false");
        } catch (AccessControlException e) {
        }
    }
    
	public TcpConnection() {
	    port = ServerConfig.getInstance().getPort();
        host = ServerConfig.getInstance().getHost();
        
        LogUtils.d("host:" + host + " port:"+ port);
	}
	
	
	/**
	 * Returns the textual IP of the host's address, or null when the name cannot be resolved, so
	 * callers can keep the hostname.
	 */
	public static String GetInetAddress(String host) {   
	    String ipAddress = null;   
	    InetAddress ReturnStr1 = null;   
	    try {   
	            ReturnStr1 = java.net.InetAddress.getByName(host);   
	             ipAddress = ReturnStr1.getHostAddress();   
	    } catch (UnknownHostException e) {   
	            e.printStackTrace();   
	            return null;   
	    }   
	    return ipAddress;   
	}      

	
    /**
     * @param isReconnect  true 掉线重连  false 不重连
     */
	public void close(boolean isReconnect)
		{
			// The flag is set before closing so the reconnect thread started by sessionClosed sees
			// whether to retry. With false, the connector is also disposed once the close
			// completes.
			this.isReconnect = isReconnect;
	    	if(connector != null && ioSession!=null){
		    	// close(true) closes without flushing queued writes, and the wait returns only
		    	// once the session is closed.
		    	ioSession.close(true);
		    	ioSession.getCloseFuture().awaitUninterruptibly();
		    	if(!isReconnect){
		    		connector.dispose();
		    		ioSession = null;
		        	connector = null;
		    	}
	    	}
	    }
	
    /**
     * 建立连接
     */
	public void connect(){
		connector = new NioSocketConnector();

        connector.setConnectTimeoutMillis(REQ_TIMEOUT_MILL_SECONDS);
        //设置接收缓冲区大小
        connector.getSessionConfig().setReceiveBufferSize(MAX_BUFFER_SIZE);
        //设置输出缓冲区大小
        connector.getSessionConfig().setSendBufferSize(MAX_BUFFER_SIZE);
        //设置读写空闲时间
        connector.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE, IDEL_TIMEOUT_MILL_SECONDS);
        //设置KeepAlive为真
        connector.getSessionConfig().setKeepAlive(true);
        // MINA reads these idle times in seconds: 90 for both-idle above and 5 for reader-idle
        // here.
        connector.getSessionConfig().setReaderIdleTime(5);//设置读通道空闲时间。
        //禁用Nagle算法
        connector.getSessionConfig().setTcpNoDelay(true);

		// The codec filter sits before the heartbeat filter. This way the heartbeat filter sees
		// decoded TlvSignal objects, and its byte[] requests still go out through ProxyEncoder.
		connector.getFilterChain().addLast("codec",new ProtocolCodecFilter(new ProxyCoderFactory()));
		KeepAliveFactoryImpl keepAliveMessageFactory=new KeepAliveFactoryImpl();
        KeepAliveFilter heartBeat = new KeepAliveFilter(
        		keepAliveMessageFactory, IdleStatus.BOTH_IDLE,
                KeepAliveRequestTimeoutHandler.CLOSE);
        heartBeat.setForwardEvent(false);
        // A heartbeat goes out after 40 idle seconds. If no HeartBeatResp arrives within 10
        // seconds, the filter closes the session, which starts the reconnect in sessionClosed.
        heartBeat.setRequestInterval(HEART_INTERVAL_TIME);
        heartBeat.setRequestTimeout(HEART_TIMEOUT_MILL_SECONDS);
        connector.getFilterChain().addLast("heartbeat", heartBeat);
        LoggingFilter lf = new LoggingFilter();
		lf.setSessionClosedLogLevel(LogLevel.NONE);
		lf.setSessionCreatedLogLevel(LogLevel.NONE);
		lf.setSessionOpenedLogLevel(LogLevel.NONE);
		lf.setMessageReceivedLogLevel(LogLevel.NONE);
		lf.setMessageSentLogLevel(LogLevel.NONE);
		connector.setHandler( new ProxyIoHanderAdapter());
		boolean isConnect = true;
		// Retries until a session is connected or close(false) clears isReconnect. Each failure
		// resets host from the configuration, re-resolves it and sleeps 5 seconds.
		while(isConnect && isReconnect){
			try {
				inetSocketAddress = new InetSocketAddress(host, port);
				ConnectFuture future = connector.connect(inetSocketAddress);
				future.awaitUninterruptibly();// 等待连接创建完成
				ioSession = future.getSession();
				if(ioSession.isConnected()){
					String string = ioSession.getServiceAddress().toString(); 
					host = string.substring(1,string.indexOf(":"));
					isConnect = false;
				}
			} catch (Exception e) {
				LogUtils.d(TAG,"连接异常");
				host = ServerConfig.getInstance().getHost();
	    		String ip_host= GetInetAddress(host);
	    		if(StringUtil.isNotBlank(ip_host)){
	    			host = ip_host;
	    		}
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
		// Still being unconnected here means isReconnect was cleared, so the connector is
		// released.
		if(isConnect && connector != null){
			connector.dispose();
			connector = null;
		}
	}
	
	public boolean isConnection(){
		return ioSession != null && ioSession.isConnected();
	}

    public class ProxyIoHanderAdapter extends IoHandlerAdapter{
    	@Override
        public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
            super.exceptionCaught(session, cause);
            Log.w(TAG, "exceptionCaught" + cause.getMessage());
        }

    	@Override
        public void messageReceived(IoSession session, Object message) {
        	// Every message arriving here is cast to TlvSignal and posted to the default EventBus
        	// for its subscribers.
        	TlvSignal tlv = (TlvSignal)message;
			EventBus.getDefault().post(tlv);
        }
    	@Override
        public void sessionClosed(IoSession session) {
    		LogUtils.e(TAG +"   sessionClosed");
    		// Reconnects on a thread of its own: the new session's connect future is completed by a MINA I/O thread,
    		// which may be this one, so waiting for it here can block for good.
    		new Thread(new Runnable() { public void run() {
        	// Each attempt waits 5 seconds first and reuses the existing connector. A failure
        	// resets host to the configured name without resolving it, and clearing isReconnect
        	// ends the loop.
        	while(isReconnect){
        		try {
    				LogUtils.d(TAG,"重连");
        			Thread.sleep(5000);
    				inetSocketAddress = new InetSocketAddress(host, port);
    				ConnectFuture future = connector.connect(inetSocketAddress);
    				future.awaitUninterruptibly();// 等待连接创建完成
    				ioSession = future.getSession();
    				if(ioSession.isConnected()){
    					LogUtils.d(TAG,"重连成功");
            			String string = ioSession.getServiceAddress().toString();
            			String host_ = string.substring(1,string.indexOf(":")); 
            			host = host_;
    					break;
    				}
    			} catch (Exception e) {
    				host = ServerConfig.getInstance().getHost();
    				e.printStackTrace();
    				continue;
    			}
        	}	
    		}}).start();
        }


    	@Override
        public void sessionOpened(IoSession session){
    		LogUtils.d(TAG+"    sessionOpened");

			// Announces the open session to EventBus subscribers with NetEvent(1).
			EventBus.getDefault().post(new NetEvent(1));
    	}

    	@Override
        public void sessionIdle(IoSession session, IdleStatus status){
    		LogUtils.d(TAG,"sessionIdle");
    	}
    }
	

	
	@Override
	public void run() {
		 String ip_host= GetInetAddress(host);
		 if(StringUtil.isNotBlank(ip_host))
		 host = ip_host;
		 LogUtils.d("host_ip:" + ip_host);
		 connect();
	}
	
	/**
	 * 发送消息
	 * @param tlvReqSignal  请求信号
	 */
	public void write(TlvReqSignal tlvReqSignal)
	{
		try {
			// Nothing is sent while there is no connected session; the request is then dropped
			// without notice.
			if (this.ioSession != null && ioSession.isConnected()){
				byte[] buffer = TlvCodecUtil.encodeSignal(null,tlvReqSignal, CkService.tlvStore);
	            WriteFuture future = this.ioSession.write(buffer);
	            // Blocks the caller for up to 10 seconds waiting for the write; encoding or write
	            // exceptions are only printed.
	            future.awaitUninterruptibly(10000);
	            future.isWritten();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

}
