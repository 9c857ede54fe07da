/*
 * Supplies the heartbeat protocol for MINA's KeepAliveFilter: it builds an encoded HeartBeatReq
 * when the session goes idle and recognises a decoded HeartBeatResp as the reply. It never treats
 * an inbound message as a server ping.
 */
package com.fenberix.changke.net.tcp;

import com.fenberix.changke.net.protocol.access.HeartBeatReq;
import com.fenberix.changke.net.protocol.access.HeartBeatResp;
import com.fenberix.changke.net.tlv.TlvCodecUtil;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.service.CkService;
import com.fenberix.changke.utils.TimeUtil;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

/**
 * keepalive 工厂类
 *
 */
public class KeepAliveFactoryImpl  implements KeepAliveMessageFactory {
	private static final String TAG = KeepAliveFactoryImpl.class.getSimpleName();
    /**
     * 心跳包
     */
	public Object getRequest(IoSession session) {
		HeartBeatReq heartBeatReq = new HeartBeatReq();
		heartBeatReq.setSeqNo(TimeUtil.getElapsedTime());
        heartBeatReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(heartBeatReq), TlvUtil.getMsgCode(heartBeatReq), (byte)1));
        // The request is returned already encoded as bytes, so it passes ProxyEncoder's byte[]
        // cast. Its sequence number comes from TimeUtil.getElapsedTime and its header type byte is
        // 1.
        byte[] encodeSignal = TlvCodecUtil.encodeSignal(null,heartBeatReq, CkService.tlvStore);
        return encodeSignal;
	}


	public Object getResponse(IoSession session, Object message) {
		return null;
	}



	public boolean isRequest(IoSession session, Object message) {
		return false;
	}

    /**
     * 收到的消息为心跳响应包时返回true
     */
	public boolean isResponse(IoSession session, Object message) {
		if(message instanceof HeartBeatResp){
			return true;
		}
		return false;
	}
}
