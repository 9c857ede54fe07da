/*
 * Logout reply under TlvMsg module 8192, code 66, holding a boxed result code and a message text
 * at tags 1 and 2. Both stay null until set, so a fresh instance prints
 * UserLogoutResp{result=null, msg='null'}.
 */
package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:登出返回消息
 */
@TlvMsg(moduleId = 8192, msgCode = 66)
public class UserLogoutResp extends TlvSignal {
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
     * 获取返回码
     *
     * @return Integer
     */
    public Integer getResult() {
        return this.result;
    }

    /**
     * 获取返回信息
     *
     * @return String
     */
    public String getMsg() {
        return this.msg;
    }

    /**
     * 设置返回码
     *
     * @param result 返回码
     */
    public void setResult(Integer result) {
        this.result = result;
    }

    /**
     * 设置返回信息
     *
     * @param msg 返回信息
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "UserLogoutResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
