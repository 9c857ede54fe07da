package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 备注说明:游客登录回包
 */
@TlvMsg(moduleId = 8192, msgCode = 8)
public class VisitorLoginResp extends TlvSignal {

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

    /**
     * 游客ID
     */
    @TlvSignalField(tag = 3, unsigned = Unsigned.UINT32)
    private Long userId;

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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "VisitorLoginResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", userId=" + userId +
                '}';
    }
}
