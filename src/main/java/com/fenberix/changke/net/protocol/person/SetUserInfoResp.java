/*
 * Result of a profile update, bound to TLV module 8192 and code 20 (0x2000/0x0014), with a result
 * code under tag 1 and a reason string under tag 2.
 */
package com.fenberix.changke.net.protocol.person;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/****
 * 设置用户个人信息响应   uid + 0x0014 = 0x2000+0x0014
 */


@TlvMsg(moduleId = 8192, msgCode = 20)
public class SetUserInfoResp extends TlvSignal {

    //	结果（0:成功，1：参数错误， 2：失败） 
    @TlvSignalField(tag = 1)
    private Integer result;
    ///	原因 
    @TlvSignalField(tag = 2)
    private String msg;

    public SetUserInfoResp() {
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Unboxes the Integer result, so a response whose result was never set throws
     * NullPointerException here.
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
        return "SetUserInfoResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
