/*
 * Reply to MediaThemeListReq, bound to module 0x3010 and code 0x24, carrying the result, the
 * message and the works as RankingData entries at tags 1 to 3. Its layout matches MediaListResp
 * without the type byte at tag 4.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.protocol.home.RankingData;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

/**
 * 获取主题下作品响应
 */

@TlvMsg(moduleId = 0x3010, msgCode = 0x24)
public class MediaThemeListResp extends TlvSignal {

    @TlvSignalField(tag = 0x01)
    private Integer result;
    @TlvSignalField(tag = 0x02)
    private String msg;
    /**
     * setData stores the given list as is and getData returns that same reference; neither makes a
     * copy.
     */
    @TlvSignalField(tag = 0x03)
    private List<RankingData> data;

    public List<RankingData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setData(List<RankingData> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "MediaThemeListResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
