/*
 * TLV response for the advertising query with three tagged fields: a result code, a message string
 * and a list of AdvertisingInfo entries. Nothing here checks that infos is present when result
 * reports success.
 */
package com.fenberix.changke.net.protocol.splash;

import com.fenberix.changke.net.protocol.bean.AdvertisingInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 32768, msgCode = 16)
public class QueryAdvertisingResq extends TlvSignal {

    // 结果码
    @TlvSignalField(tag = 1)
    private Integer result;
    // 错误消息
    @TlvSignalField(tag = 2)
    private String msg;
    // 广告信息实体
    @TlvSignalField(tag = 3)
    private List<AdvertisingInfo> infos;

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show up in
     * this response; it is null when tag 3 was never filled.
     */
    public List<AdvertisingInfo> getInfos() {
        return infos;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Boxed Integer, so an absent result reads as null, and unboxing it into an int without a
     * check throws NullPointerException.
     */
    public Integer getResult() {
        return result;
    }

    public void setInfos(List<AdvertisingInfo> infos) {
        this.infos = infos;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "QueryAdvertisingResq [result=" + result + ", msg=" + msg + ", infos=" + infos + "]";
    }
}
