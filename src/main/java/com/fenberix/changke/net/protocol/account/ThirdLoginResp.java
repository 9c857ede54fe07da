/*
 * Reply to the outside-account login under TlvMsg module 8192, code 4. It holds a boxed result
 * code, a message, the OS type text, a boxed registration flag and a UserInfo object at tags 1 to
 * 5. All fields start null and change only through the setters, which store values without checks.
 */
package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:第三方登录回包
 */
@TlvMsg(moduleId = 8192, msgCode = 4)
public class ThirdLoginResp extends TlvSignal {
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
     * 操作系统
     */
    @TlvSignalField(tag = 3)
    private String osType;
    /**
     * 是否注册成功
     */
    @TlvSignalField(tag = 4)
    private Integer isRgister;
    /**
     * 用户信息
     */
    @TlvSignalField(tag = 5)
    private UserInfo userInfo;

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
     * 获取是否注册成功
     *
     * @return Integer
     */
    public Integer getIsRgister() {
        // Boxed Integer, so a fresh object reads null here; this class does not define which
        // numbers mean registered.
        return this.isRgister;
    }

    /**
     * 获取用户信息
     *
     * @return UserInfo
     */
    public UserInfo getUserInfo() {
        // Returns the stored UserInfo reference itself, so changes made through it are seen by
        // later callers of this getter.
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
     * 设置是否注册成功
     *
     * @param isRgister 是否注册成功
     */
    public void setIsRgister(Integer isRgister) {
        this.isRgister = isRgister;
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
        // userInfo is printed through UserInfo's own toString, e.g. ThirdLoginResp{result=0,
        // msg='ok', osType='1', isRgister=1, userInfo=null}.
        return "ThirdLoginResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", osType='" + osType + '\'' +
                ", isRgister=" + isRgister +
                ", userInfo=" + userInfo +
                '}';
    }
}
