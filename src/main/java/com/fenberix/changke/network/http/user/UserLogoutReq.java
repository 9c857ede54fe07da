package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：退出登录
 */
public class UserLogoutReq extends HttpBaseReq {

	/**
	 * Declares no fields of its own, so only the inherited fenberixId and token are printed.
	 */
	@Override
	public String toString() {
		StringBuffer out = new StringBuffer("UserLogoutReq:{");
		out.append("fenberixId:").append(fenberixId);
		out.append("|token:").append(token);
		out.append("}");
		return out.toString();
	}
}
