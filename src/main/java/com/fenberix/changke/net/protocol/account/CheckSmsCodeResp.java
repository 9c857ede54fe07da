/*
 * Reply message under TlvMsg module 8192, code 22, with a boxed result code at tag 1 and a message
 * text at tag 2.
 */
package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:校验短信验证码回包
 */
@TlvMsg(moduleId = 8192, msgCode = 22)
public class CheckSmsCodeResp extends TlvReqSignal {
    /**
     * 响应码
     */
    @TlvSignalField(tag = 1)
    private Integer result;
    /**
     * 响应信息
     */
    @TlvSignalField(tag = 2)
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

        // Both fields are null on a fresh instance; result prints unquoted and msg quoted, e.g.
        // CheckSmsCodeResp{result=0, msg='ok'}.
        return "CheckSmsCodeResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
