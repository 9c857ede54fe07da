/*
 * Holds the reply to a user-info request as a TLV signal: the @TlvMsg pair 8192/18 is
 * 0x2000/0x0012 in decimal, and each field is bound to its TLV tag by @TlvSignalField, with the
 * user profile nested as a UserInfo under tag 3.
 */
package com.fenberix.changke.net.protocol.person;

import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/** 获取用户个人信息通知 0x2000+0x0012 */
@TlvMsg(moduleId = 8192, msgCode = 18)
public class GetUserInfoResp extends TlvSignal{
	
	@TlvSignalField(tag = 1)
	private Integer result;      //	结果（0:成功，1：参数错误， 2：失败）
	
	@TlvSignalField(tag = 2)
	private String msg;          //	原因	

	@TlvSignalField(tag = 3)
    private UserInfo userInfo;   //用户信息 
	
	public GetUserInfoResp() {
		super();
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Unboxes the Integer field, so it throws NullPointerException if result was never set.
	 */
	public int getResult() {
		return result;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public String toString() {
		return "GetUserInfoResp{" +
				"result=" + result +
				", msg='" + msg + '\'' +
				", userInfo=" + userInfo +
				'}';
	}
}
