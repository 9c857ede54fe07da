/*
 * Request message under TlvMsg module 32768, code 7, with an int OS type at tag 1 and a boxed
 * version number at tag 2. osType defaults to 0 and versionNo stays null until set, so a fresh
 * instance prints QueryVersionReq{osType=0, versionNo=null}.
 */
package com.fenberix.changke.net.protocol.access;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:查询软件版本号
 */
@TlvMsg(moduleId = 32768, msgCode = 7)
public class QueryVersionReq extends TlvReqSignal {
	/** 
	 *  操作系统  
	 */
	@TlvSignalField (tag = 1 )
	private int osType;
	/** 
	 *  版本号  
	 */
	@TlvSignalField (tag = 2 )
	private Integer versionNo;

	/**
	 * 获取操作系统
	 * 
	 * @return int
	 */
	public int getOsType() {
		return this.osType;
	}

	/**
	 * 获取版本号
	 * 
	 * @return Integer
	 */
	public Integer getVersionNo() {
		return this.versionNo;
	}

	/**
	 * 设置操作系统
	 * 
	 * @param osType
	 *            操作系统
	 */
	public void setOsType(int osType) {
		this.osType = osType;
	}

	/**
	 * 设置版本号
	 * 
	 * @param versionNo
	 *            版本号
	 */
	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

	@Override
	public String toString() {
		return "QueryVersionReq{" + "osType=" + osType + ", " + "versionNo=" + versionNo
				+ "}";
	}

}
