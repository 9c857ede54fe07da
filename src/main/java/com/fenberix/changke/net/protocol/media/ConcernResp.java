/*
 * Reply to ConcernReq, bound to module 0x8000 and code 0x02, carrying the result, the id, the
 * message and the follow type as tags 1 to 4. Its tag order differs from the request: here tag 2
 * is the id, tag 3 is the message and tag 4 is the type.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 关注
 * 
 */
@TlvMsg(moduleId = 0x8000, msgCode = 0x02)
public class ConcernResp extends TlvSignal {
    /**
     * result is a boxed Integer, so it stays null when never set, unlike the int type at tag 4,
     * which starts at 0.
     */
    @TlvSignalField(tag = 1)
    private Integer result;
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long fenberixIds;
    @TlvSignalField(tag = 3)
    private String msg;
    @TlvSignalField(tag = 4)
    private int type;

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public Long getFenberixIds() {
        return fenberixIds;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFenberixIds(Long fenberixIds) {
        this.fenberixIds = fenberixIds;
    }

    @Override
    public String toString() {
        return "ConcernResp [result=" + result + ", fenberixIds=" + fenberixIds
                + ", msg=" + msg + ", type=" + type + "]";
    }

}
