package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 备注说明:请求推荐用户
 */
@TlvMsg(moduleId = 8192, msgCode = 63)
public class UserRecommendReq extends TlvReqSignal {

    /**
     * 用户ID
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "UserRecommendReq{" +
                "userId=" + userId +
                '}';
    }
}
