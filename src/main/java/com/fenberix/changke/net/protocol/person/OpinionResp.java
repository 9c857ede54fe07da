/*
 * Decodes the server's answer to a feedback submission (8192/38, i.e. 0x2000/0x0026) as a TLV
 * signal carrying a result code under tag 1 and a reason string under tag 2.
 */
package com.fenberix.changke.net.protocol.person;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/** 意见反馈响应    0x2000+0x0026 */

@TlvMsg(moduleId = 8192, msgCode = 38)
public class OpinionResp extends TlvSignal{
    //	结果（0:成功，1：参数错误， 2：失败）
    @TlvSignalField(tag = 1)
    private Integer result;
    //	原因
    @TlvSignalField(tag = 2)
    private String msg;



    public OpinionResp() {
        super();
    }

    public String getMsg() {
        return msg;
    }


    /**
     * Returns the Integer as is, so callers get null rather than an exception when result was
     * never set.
     */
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
        return "OpinionResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
