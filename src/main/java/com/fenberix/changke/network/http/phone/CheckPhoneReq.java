package com.fenberix.changke.network.http.phone;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 检查手机号码
 */
public class CheckPhoneReq extends HttpBaseReq {
    //手机号码
    private String phone;

    @Override
    public String toString() {
        // Output carries fenberixId, token and phone only, joined by "|". A null prints as "null".
        StringBuilder builder = new StringBuilder("CheckPhoneReq:{");
        builder.append("fenberixId:").append(fenberixId);
        builder.append("|token:").append(token);
        builder.append("|phone:").append(phone);
        builder.append("}");
        return builder.toString();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
