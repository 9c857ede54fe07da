/*
 * Request body for binding a phone number, adding bindType, phone, password and authCode to the
 * common fields of HttpBaseReq. bindType starts as "1" and keeps that value unless setBindType
 * replaces it, while the other three start null. The setters store whatever they get, with no
 * format or length checks, and toString reads these fields plus the inherited ones.
 */
package com.fenberix.changke.network.http.phone;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 绑定手机号码
 */
public class BindPhoneReq extends HttpBaseReq {
    // 绑定类型
    private String bindType = "1";
    //手机号码
    private String phone;
    //密码
    private String password;
    //验证码
    private String authCode;

    /**
     * Lists the inherited fenberixId and token first, then this class's fields, then the inherited
     * channelId, deviceId, osType and version. A null prints as "null".
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("BindPhoneReq:{");
        buffer.append("fenberixId:").append(fenberixId);
        buffer.append("|token:").append(token);
        buffer.append("|bindType:").append(bindType);
        buffer.append("|phone:").append(phone);
        buffer.append("|password:").append(password);
        buffer.append("|authCode:").append(authCode);
        buffer.append("|channelId:").append(channelId);
        buffer.append("|deviceId:").append(deviceId);
        buffer.append("|osType:").append(osType);
        buffer.append("|version:").append(version);
        buffer.append("}");
        return buffer.toString();
    }

    public String getBindType() {
        return bindType;
    }

    /**
     * Passing null replaces the default "1", and toString then prints bindType:null.
     */
    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
