package com.fenberix.changke.net.protocol.access;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:心跳返回
 */
@TlvMsg(moduleId = 32768, msgCode = 6)
public class HeartBeatResp extends TlvSignal {

    /**
     * 请求中的心跳序号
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
        return "HeartBeatResp{" +
                "seqNo=" + seqNo +
                '}';
    }
}
