/*
 * Response message under TlvMsg module 32768, code 8, carrying a boxed result code, a message
 * text, an int update flag and a VersionInfo object at tags 1 to 4. Values are held exactly as
 * set, with no validation; result, msg and versionInfo are null when never set, while isUse
 * defaults to 0.
 */
package com.fenberix.changke.net.protocol.access;

import com.fenberix.changke.net.protocol.bean.VersionInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:查询版本返回
 */
@TlvMsg(moduleId = 32768, msgCode = 8)
public class QueryVersionResp extends TlvSignal {
	/** 
	 *  响应码  
	 */
	@TlvSignalField (tag = 1 )
	private Integer result;
	/** 
	 *  信息  
	 */
	@TlvSignalField (tag = 2 )
	private String msg;
	/** 
	 *  是否是最新版本（0:其他;1:正常;2:新版本;3:强制更新）  
	 */
	@TlvSignalField (tag = 3 )
	private int isUse;
	/** 
	 *  版本信息  
	 */
	@TlvSignalField (tag = 4 )
	private VersionInfo versionInfo;

	/**
	 * 获取是否是最新版本（0:其他;1:正常;2:新版本;3:强制更新）
	 * 
	 * @return int
	 */
	public int getIsUse() {
		// The setter accepts any int, not only the four values listed, and an unset field reads as
		// 0.
		return this.isUse;
	}

	/**
	 * 获取信息
	 * 
	 * @return String
	 */
	public String getMsg() {
		return this.msg;
	}

	/**
	 * 获取响应码
	 * 
	 * @return Integer
	 */
	public Integer getResult() {
		return this.result;
	}

	/**
	 * 获取版本信息
	 * 
	 * @return VersionInfo
	 */
	public VersionInfo getVersionInfo() {
		// Returns the held VersionInfo reference itself, so it is null until setVersionInfo is
		// called.
		return this.versionInfo;
	}

	/**
	 * 设置是否是最新版本（0:其他;1:正常;2:新版本;3:强制更新）
	 * 
	 * @param isUse
	 *            是否是最新版本（0:其他;1:正常;2:新版本;3:强制更新）
	 */
	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}

	/**
	 * 设置信息
	 * 
	 * @param msg
	 *            信息
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * 设置响应码
	 * 
	 * @param result
	 *            响应码
	 */
	public void setResult(Integer result) {
		this.result = result;
	}

	/**
	 * 设置版本信息
	 * 
	 * @param versionInfo
	 *            版本信息
	 */
	public void setVersionInfo(VersionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}

	@Override
	public String toString() {
		// Fields are joined by | inside square brackets, e.g. GetVersionResp
		// [result=0|msg=ok|isUse=1|versionInfo=null].
		return "GetVersionResp [" + "result=" + result + "|" + "msg=" + msg + "|" + "isUse="
				+ isUse + "|" + "versionInfo=" + versionInfo + "]";
	}

}
