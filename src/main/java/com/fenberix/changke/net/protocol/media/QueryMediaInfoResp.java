/*
 * Reply to QueryMediaInfoReq, bound to module 0x3010 and code 0x02. It holds the result code, an
 * error message and a MediaInfo object at tags 1 to 3, and toString embeds MediaInfo's own
 * toString in its output.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 查询作品信息响应
 */
@TlvMsg(moduleId = 0x3010, msgCode = 0x02)
public class QueryMediaInfoResp extends TlvSignal {
    @TlvSignalField(tag = 1)
    private Integer result;
    @TlvSignalField(tag = 2)
    private String msg;//错误信息
    /**
     * mediaInfo stays null if it is never set, so callers should check it as well as result before
     * use.
     */
    @TlvSignalField(tag = 3)
    private MediaInfo mediaInfo;//作品信息

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryMediaInfoResp{");
        sb.append("result=").append(result);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", mediaInfo=").append(mediaInfo);
        sb.append('}');
        return sb.toString();
    }
}
