package com.fenberix.changke.network.http.phone;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 检查验证码
 */
public class CheckAuthCodeReq extends HttpBaseReq {
    //手机号码
    private String phone;
    //验证码
    private String authCode;

    @Override
    public String toString() {
        // Prints only fenberixId and token from the base request plus phone and authCode. The other
        // inherited fields are left out.
        StringBuffer buffer = new StringBuffer("CheckAuthCodeReq:{");
        buffer.append("fenberixId:").append(fenberixId);
        buffer.append("|token:").append(token);
        buffer.append("|phone:").append(phone);
        buffer.append("|authCode:").append(authCode);
        buffer.append("}");
        return buffer.toString();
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
}
