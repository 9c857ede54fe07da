/*
 * Reply carrying a follower or following list (32768/4, i.e. 0x8000/0x0004) as a TLV signal: a
 * result code under tag 1, a reason under tag 2 and a list of UserConcernInfo entries under tag 3.
 */
package com.fenberix.changke.net.protocol.personlist;

import com.fenberix.changke.net.protocol.bean.UserConcernInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

 /** 获取用户关注和粉丝信息响应0x8000 + 0x0004=0x8004
  * 粉丝和关注都是使用这个
  */
@TlvMsg(moduleId=32768,msgCode=4)
public class FocusUsersResp extends TlvSignal {
	

	
   //　结果（0:成功，1：参数错误， 2：失败） 
	
	@TlvSignalField(tag = 1 )
    private Integer result;
    
    //原因
	@TlvSignalField(tag = 2 )
    private String msg;   

	
	//好友信息列表
	@TlvSignalField(tag = 3 )
	private List<UserConcernInfo> userinfo;
	
    

	/**
	 * Returns the stored list reference itself, so changes made by the caller show through; null
	 * until a list is set.
	 */
	public List<UserConcernInfo> getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(List<UserConcernInfo> userinfo) {
		this.userinfo = userinfo;
	}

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

	@Override
	public String toString() {
		return "FocusUsersResp [result=" + result + ", msg=" + msg
				+ ", userinfo=" + userinfo + "]";
	}

	

  
}
