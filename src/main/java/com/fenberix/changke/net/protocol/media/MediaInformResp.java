/*
 * Reply to MediaInformReq, bound to module 0x3010 and code 0x08, holding the result code and the
 * message at tags 1 and 2.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 举报作品响应
 */

@TlvMsg(moduleId = 0x3010, msgCode = 0x08)
public class MediaInformResp extends TlvSignal {

    /**
     * result is a boxed Integer; comparing it with an int unboxes it, which throws
     * NullPointerException if it was never set and is still null.
     */
    @TlvSignalField(tag = 0x01)
    private Integer result;
    @TlvSignalField(tag = 0x02)
    private String msg;

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MediaInformResp{");
        sb.append("result=").append(result);
        sb.append(", msg='").append(msg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
