package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * Profile query. toFenberixId is the user looked up, and fenberixId from HttpBaseReq is the requester.
 */
public class QueryUserInfoReq extends HttpBaseReq {
	
	private Long toFenberixId;//被查询人的id

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder("QueryUserInfoReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|token:").append(token);		
        sb.append("|toFenberixId:").append(toFenberixId);		
		sb.append("}");
		return sb.toString();
	}

	/**
	 * @return the toFenberixId
	 */
	public Long getToFenberixId() {
		return toFenberixId;
	}

	/**
	 * @param toFenberixId the toFenberixId to set
	 */
	public void setToFenberixId(Long toFenberixId) {
		this.toFenberixId = toFenberixId;
	}
	
}
