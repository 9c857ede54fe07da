package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:新用户注册回包
 */
@TlvMsg(moduleId = 8192, msgCode = 6)
public class UserRgisterResp extends TlvSignal {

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
        return "UserRgisterResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
