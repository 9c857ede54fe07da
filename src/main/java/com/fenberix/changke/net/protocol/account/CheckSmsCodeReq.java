/*
 * Request message under TlvMsg module 8192, code 21, carrying a phone number string at tag 1 and a
 * boxed numeric code at tag 2.
 */
package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:校验短信验证码
 */
@TlvMsg(moduleId = 8192, msgCode = 21)
public class CheckSmsCodeReq extends TlvReqSignal {
    /**
     * 手机号码
     */
    @TlvSignalField(tag = 1)
    private String phone;
    /**
     * 验证码
     */
    @TlvSignalField(tag = 2)
    private Integer code;

    /**
     * Boxed, so the code is null until set; toString prints it unquoted, e.g.
     * CheckSmsCodeReq{phone='p', code=null}.
     */
    public Integer getCode() {

        return code;
    }

    public String getPhone() {

        return phone;
    }

    public void setCode(Integer code) {

        this.code = code;
    }

    public void setPhone(String phone) {

        this.phone = phone;
    }

    @Override
    public String toString() {

        return "CheckSmsCodeReq{" +
                "phone='" + phone + '\'' +
                ", code=" + code +
                '}';
    }
}
