/*
 * Request to follow or unfollow, bound to module 0x8000 and code 0x01. ConcernResp answers it with
 * code 0x02 in the same module. The caller sets the ids and the type through the setters before
 * the TLV layer encodes the annotated fields by tag.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 关注
 *
 */
@TlvMsg(moduleId = 0x8000, msgCode = 0x01)
public class ConcernReq extends TlvReqSignal {
    /**
     * Both ids are Long because a UINT32 value can reach 4294967295, which is above Java's int
     * maximum of 2147483647.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long fenberixId;
    /**
     * fenberixIds holds a single Long, encoded the same way as tag 1.
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long fenberixIds;
    /**
     * 是否关注
     *
     * 0：取消
     * 1：关注
     */
    @TlvSignalField(tag = 3)
    private int type;

    public int getType() {
        return type;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public Long getFenberixIds() {
        return fenberixIds;
    }

    /**
     * type is a primitive int that starts at 0, which the field doc lists as cancel. A request
     * built without setType(1) therefore carries the cancel value.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setFenberixId(Long fenberixId) {
        this.fenberixId = fenberixId;
    }

    public void setFenberixIds(Long fenberixIds) {
        this.fenberixIds = fenberixIds;
    }

    @Override
    public String toString() {
        return "ConcernReq [fenberixId=" + fenberixId + ", fenberixIds="
                + fenberixIds + ", type=" + type + "]";
    }
}
