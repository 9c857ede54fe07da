package com.fenberix.changke.network.http.user;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.user.model.QueryPayPointInfo;

import java.util.List;

/**
 * Pay point list response. result starts as ResultCode.SUCCESS, and the list is null, not empty,
 * until set.
 */
public class QueryPayPointsResp {

    /** 返回结果 */
    private Long result = ResultCode.SUCCESS;

    /** 返回描述  */
    private String msg;

    /** 查询到的支付点配置集合 */
    private List<QueryPayPointInfo> queryPayPointInfos;

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
	@Override
	public String toString() {
       StringBuilder sb = new StringBuilder("QueryPayPointsResp:{");
        sb.append("result:").append(result);
        sb.append("|msg:").append(msg);
        sb.append("|queryPayPointInfos:").append(queryPayPointInfos);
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
	 * @return the queryPayPointInfos
	 */
	public List<QueryPayPointInfo> getQueryPayPointInfos() {
		return queryPayPointInfos;
	}

	/**
	 * @param queryPayPointInfos the queryPayPointInfos to set
	 */
	public void setQueryPayPointInfos(List<QueryPayPointInfo> queryPayPointInfos) {
		this.queryPayPointInfos = queryPayPointInfos;
	}

}
