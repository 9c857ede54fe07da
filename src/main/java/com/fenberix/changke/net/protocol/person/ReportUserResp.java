/*
 * Server reply to a user report, TLV module 8192 and code 24 (0x2000/0x0018), holding a result
 * code under tag 1 and a reason under tag 2.
 */
package com.fenberix.changke.net.protocol.person;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/****
 * 举报用户响应   uid + 0x0018=  0x2000 + 0x0018
 */


@TlvMsg(moduleId = 8192, msgCode = 24)
public class ReportUserResp extends TlvSignal{

    //	结果（0:成功，1：参数错误， 2：失败） 
    @TlvSignalField(tag = 1)
    private Integer result;
    ///	原因 
    @TlvSignalField(tag = 2)
    private String msg;

    public ReportUserResp() {
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Unboxes result, so calling this before result is set throws NullPointerException; setResult
     * boxes its int argument.
     */
    public int getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ReportUserResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
