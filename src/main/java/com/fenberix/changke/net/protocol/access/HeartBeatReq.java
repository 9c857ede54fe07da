package com.fenberix.changke.net.protocol.access;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:心跳请求
 */
@TlvMsg(moduleId = 32768, msgCode = 5)
public class HeartBeatReq extends TlvReqSignal {

    /**
     * 心跳序号
     */
    @TlvSignalField(tag = 1)
    private Long seqNo;

    public Long getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(Long seqNo) {
        this.seqNo = seqNo;
    }

    @Override
    public String toString() {
        return "HeartBeatReq{" +
                "seqNo=" + seqNo +
                '}';
    }
}
