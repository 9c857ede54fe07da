/*
 * Holds the reply to a work deletion under module 0x3010 and message code 20. The TLV layer fills
 * result, msg and type by tags 1 to 3, and toString prints them for logging.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 删除作品响应
 */

@TlvMsg(moduleId = 0x3010, msgCode = 20)
public class DelMediaResp extends TlvSignal {
    /**
     * 0：删除成功
     * -1：删除失败
     */
    @TlvSignalField(tag = 0x01)
    private Integer result;
    @TlvSignalField(tag = 0x02)
    private String msg;
    /**
     * type is a boxed Byte, covering -128 to 127, and stays null if never set.
     */
    @TlvSignalField(tag = 0x03)
    private Byte type;

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public Byte getType() {
        return type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // StringBuilder.append writes the text null for a null field, so toString prints unset
        // fields instead of throwing.
        final StringBuilder sb = new StringBuilder("DelMediaResp{");
        sb.append("result=").append(result);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }
}
