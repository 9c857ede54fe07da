package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 作品播放响应
 */
@TlvMsg(moduleId = 0x3010, msgCode = 0x0C)
public class MediaPlayResp extends TlvSignal {

    /**
     * 返回码
     */
    @TlvSignalField(tag = 1)
    private Integer result;

    /**
     * 返回信息
     */
    @TlvSignalField(tag = 2)
    private String msg;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "MediaPlayResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
