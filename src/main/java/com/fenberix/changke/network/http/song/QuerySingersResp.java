/*
 * Holds the reply to a singer query: a result code, a message, a total count and a list of
 * singers, all null until set. count is stored on its own and is not computed from the list's
 * size, so the two values need not agree. toString joins the fields with | for logging.
 */
package com.fenberix.changke.network.http.song;

import com.fenberix.changke.network.http.song.model.QuerySingerInfo;

import java.util.List;

/**
 * 
 * @ClassName: QuerySingersResp
 * @Description: 查询歌手返回实体类
 *
 */
public class QuerySingersResp {

//	result                       Long    	   
//	msg                          String    	    描述 
	private Long result;
	private String msg;
//	count						Integer		  总数
	private Integer count;
//	querySingerInfos             List         QuerySingerInfo 集合  
	private List<QuerySingerInfo> querySingerInfos;
	
	/**
	 * result:XX|msg:XX|querySingerInfos:{}|count:XX
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("QuerySingersResp:{");
		stringBuilder.append("result:").append(result);
		stringBuilder.append("|msg:").append(msg);
		// The list is printed before count, the reverse of declaration order, matching the Javadoc
		// form. Its text comes from each element's toString, and an unset list or count prints as
		// null.
		stringBuilder.append("|querySingerInfos:").append(querySingerInfos);
		stringBuilder.append("|count:").append(count);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

	public Long getResult() {
		return result;
	}

	public void setResult(Long result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<QuerySingerInfo> getQuerySingerInfos() {
		return querySingerInfos;
	}

	public void setQuerySingerInfos(List<QuerySingerInfo> querySingerInfos) {
		this.querySingerInfos = querySingerInfos;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
	
	
	
}
