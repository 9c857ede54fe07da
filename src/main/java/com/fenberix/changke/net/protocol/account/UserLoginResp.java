/*
 * Login reply with a boxed result code, a message, a UserInfo object and the OS type text at tags
 * 1 to 4. Fields start null and change only through the setters, which store values unchecked.
 */
package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * Module 8192 with code 2 identifies this reply, next to code 1 used by UserLoginReq in the same
 * module.
 */
@TlvMsg(moduleId = 8192, msgCode = 2)
public class UserLoginResp extends TlvSignal {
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
     * 用户信息
     */
    @TlvSignalField(tag = 3)
    private UserInfo userInfo;
    /**
     * 操作系统
     */
    @TlvSignalField(tag = 4)
    private String osType;

    /**
     * 获取操作系统
     *
     * @return String
     */
    public String getOsType() {
        return this.osType;
    }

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
     * 获取用户信息
     *
     * @return UserInfo
     */
    public UserInfo getUserInfo() {
        // Returns the held UserInfo reference itself, not a copy, and it is null until setUserInfo
        // is called.
        return this.userInfo;
    }

    /**
     * 设置操作系统
     *
     * @param osType 操作系统
     */
    public void setOsType(String osType) {
        this.osType = osType;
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

    /**
     * 设置用户信息
     *
     * @param userInfo 用户信息
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // userInfo is printed through UserInfo's own toString, e.g. UserLoginResp{result=0,
        // msg='ok', userInfo=null, osType='null'}.
        return "UserLoginResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", userInfo=" + userInfo +
                ", osType='" + osType + '\'' +
                '}';
    }
}
