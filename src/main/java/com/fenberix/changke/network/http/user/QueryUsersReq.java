/*
 * Carries the parameters of a request for a list of users' information: a query type, an optional
 * list of ids to look up, a target user id and paging values. It extends HttpBaseReq, from which
 * it takes fenberixId and token, and adds only plain fields with accessors. Paging starts at page
 * 0 with 8 entries per page unless a caller sets other values. toString renders every field,
 * inherited ones first, as one pipe-separated line.
 */
package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

import java.util.List;

/**
 * 功能：获取相应用户信息列表
 *
 */
public class QueryUsersReq extends HttpBaseReq {

	/** 查询用户类型 */
	private String queryUserType;
	
	/** 指定查询的用户yunvaId列表 */ 
	private List<Long> fenberixIds;

	/** 操作用户YunvaId */
	private Long toFenberixId;

	/** 页码 */
	private Integer page = 0;

	/** 指定分页大小 */
	private Integer pageSize = 8;

	/**
	 * fenberixId and token are inherited from HttpBaseReq. A null field prints as the text null,
	 * because that is how StringBuilder.append renders null.
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("QueryUsersReq:{");
		out.append("fenberixId:").append(fenberixId);
		out.append("|token:").append(token);
		out.append("|queryUserType:").append(queryUserType);		
		out.append("|fenberixIds:").append(fenberixIds);
		out.append("|toFenberixId:").append(toFenberixId);
		out.append("|page:").append(page);
		out.append("|pageSize:").append(pageSize);
		out.append("}");
		return out.toString();
	}

	public String getQueryUserType() {
		return queryUserType;
	}

	public void setQueryUserType(String queryUserType) {
		this.queryUserType = queryUserType;
	}

	public List<Long> getFenberixIds() {
		return fenberixIds;
	}

	public void setFenberixIds(List<Long> fenberixIds) {
		this.fenberixIds = fenberixIds;
	}

	public Long getToFenberixId() {
		return toFenberixId;
	}

	public void setToFenberixId(Long toFenberixId) {
		this.toFenberixId = toFenberixId;
	}

	public Integer getPage() {
		return page;
	}

	/**
	 * Passing null replaces the default 0 rather than restoring it, and toString then prints null
	 * for page.
	 */
	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	/**
	 * Passing null replaces the default of 8 in the same way, so the default holds only while this
	 * setter is never called.
	 */
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

}
