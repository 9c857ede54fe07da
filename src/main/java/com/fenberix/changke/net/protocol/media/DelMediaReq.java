package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 删除作品请求
 */
@TlvMsg(moduleId = 0x3010, msgCode = 19)
public class DelMediaReq extends TlvReqSignal {

    /**
     * 用户ID
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    /**
     * 作品ID
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long id;

    /**
     * 类型
     */
    @TlvSignalField(tag = 3)
    private Byte type = 1;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DelMediaReq{" +
                "userId=" + userId +
                ", id=" + id +
                ", type=" + type +
                '}';
    }
}
