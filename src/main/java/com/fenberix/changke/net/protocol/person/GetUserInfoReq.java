package com.fenberix.changke.net.protocol.person;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 获取用户信息请求  uid + 0x0011 = 0x2000 + 0x0011
 */
@TlvMsg(moduleId = 8192, msgCode = 17)
public class GetUserInfoReq extends TlvReqSignal {

    /**
     * 当前用户ID
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    /**
     * 要查询的用户ID
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long targetId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        return "GetUserInfoReq{" +
                "userId=" + userId +
                ", targetId=" + targetId +
                '}';
    }
}
