package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.user.model.QueryBindWXInfo;

/**
 * WeChat binding query response. result has no default and is null until set, as is bindWXInfo.
 */
public class QueryBindWXAccountResp {

    private Long result;//返回结果

    private String msg;//返回描述

    private QueryBindWXInfo bindWXInfo;//微信关联帐号的信息

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder("QueryBindWXAccountResp:{");
        sb.append("result:").append(result);
        sb.append("|msg:").append(msg);
        sb.append("|bindWXInfo:").append(bindWXInfo);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * @return the result
	 */
	public Long getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(Long result) {
		this.result = result;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @return the bindWXInfo
	 */
	public QueryBindWXInfo getBindWXInfo() {
		return bindWXInfo;
	}

	/**
	 * @param bindWXInfo the bindWXInfo to set
	 */
	public void setBindWXInfo(QueryBindWXInfo bindWXInfo) {
		this.bindWXInfo = bindWXInfo;
	}


}
