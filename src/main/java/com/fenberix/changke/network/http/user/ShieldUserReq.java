/*
 * Carries a request to shield or unshield another user, naming the target by toFenberixId and the
 * wanted outcome by the state string. The acting user and token come from HttpBaseReq.
 */
package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：屏蔽用户
 */
public class ShieldUserReq extends HttpBaseReq {

	/** 屏蔽对象用户YunvaId */
	private Long toFenberixId;

	/** 屏蔽或解除屏蔽状态 */
	private String state;


	/**
	 * fenberixId is the acting user and toFenberixId is the user being shielded or unshielded.
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("ShieldUserReq:{");
		out.append("fenberixId:").append(fenberixId);
		out.append("|token:").append(token);
		out.append("|toFenberixId:").append(toFenberixId);
		out.append("|state:").append(state);
		out.append("}");
		return out.toString();
	}

	public Long getToFenberixId() {
		return toFenberixId;
	}

	public void setToFenberixId(Long toFenberixId) {
		this.toFenberixId = toFenberixId;
	}

	public String getState() {
		return state;
	}

	/**
	 * The string is stored as passed; this class checks no allowed set of values for it.
	 */
	public void setState(String state) {
		this.state = state;
	}

}
