/*
 * Reply to MediaListReq, bound to module 0x3010 and code 22, carrying the result, the message, a
 * list of RankingData entries and a type byte at tags 1 to 4. MediaThemeListResp fills its list
 * with the same RankingData type, so a change to that type affects both responses.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.protocol.home.RankingData;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

/**
 * 作品列表响应
 */

@TlvMsg(moduleId = 0x3010, msgCode = 22)
public class MediaListResp extends TlvSignal {
    /**
     * 0：成功
     * -1：失败
     */
    @TlvSignalField(tag = 0x01)
    private Integer result;
    @TlvSignalField(tag = 0x02)
    private String msg;
    /**
     * getData returns this list itself rather than a copy, so a caller that edits it changes this
     * response.
     */
    @TlvSignalField(tag = 0x03)
    private List<RankingData> data;
    /**
     * type is a Byte, the same Java type as the type field at tag 5 of MediaListReq.
     */
    @TlvSignalField(tag = 0x04)
    private Byte type;

    public List<RankingData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public Byte getType() {
        return type;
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

    public void setType(Byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MediaListResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", type=" + type +
                '}';
    }
}
