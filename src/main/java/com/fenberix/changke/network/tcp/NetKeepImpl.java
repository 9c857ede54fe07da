/*
 * Supplies the KeepAliveFilter set up in NetConnect. It builds the heartbeat request with the
 * current user's id and token, and it counts a decoded HeartbeatResp as the reply. It never treats
 * incoming messages as heartbeat requests, so it has no response to send.
 */
package com.fenberix.changke.network.tcp;

import com.fenberix.changke.network.http.chat.HeartbeatReq;
import com.fenberix.changke.network.http.chat.HeartbeatResp;
import com.fenberix.changke.network.tcp.mode.NetCodecUtil;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.SequenceUtil;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

public class NetKeepImpl implements KeepAliveMessageFactory {

    // 用于判断对方发送的心跳包是否是一个请求包，如果是则他会自动回一个response心跳包；如果不是则结束
    @Override
    public boolean isRequest(IoSession session, Object o) {
        // Always false, so the filter never answers the peer and getResponse is not reached from
        // it.
        return false;
    }

    // 判断自己发送的心跳包请求之后，对方是否回应了同样的心跳包；
    @Override
    public boolean isResponse(IoSession session, Object o) {
        // Works only because the codec filter is ahead of the heartbeat filter and has already
        // turned bytes into a HeartbeatResp.
        return o instanceof HeartbeatResp;
    }

    @Override
    public Object getRequest(IoSession session) {
        //发送心跳包
        HeartbeatReq heartbeatReq = new HeartbeatReq();
        heartbeatReq.setFenberixId(UserSession.getInstance().getFenberixId());
        heartbeatReq.setSeqNum(SequenceUtil.nextSeqNum());
        // Code 3 is the heartbeat request; decodeSignal maps the reply code 4 to HeartbeatResp.
        heartbeatReq.setMsgCode(3);
        heartbeatReq.setToken(UserSession.getInstance().getToken());
        // Returned as the encoded byte[], since NetEncoder accepts only byte[].
        return NetCodecUtil.encodeSignal(heartbeatReq);
    }

    // 这个是当对方发送心跳包请求的时候，会调用这个方法，来回一个心跳包复合要求的响应包
    @Override
    public Object getResponse(IoSession session, Object o) {
        return null;
    }
}
