/*
 * Holds the reply to a singer search with the same shape as the singer query reply: a result code,
 * a message, a total count and a list of singers. Every field starts null. count is not derived
 * from the list, so the two may differ. toString gives the one-line log form.
 */
package com.fenberix.changke.network.http.song;

import com.fenberix.changke.network.http.song.model.QuerySingerInfo;

import java.util.List;

/**
 * 
 * @ClassName: SearchSingersResp
 * @Description: 搜索歌手返回实体类
 *
 */
public class SearchSingersResp {

//	result                       Long    	   
//	msg                          String    	    描述 
//	count						Integer		  总数
	private Long result;
	private String msg;
	private Integer count;
//	querySingerInfos             List         QuerySingerInfo 集合   
	private List<QuerySingerInfo> querySingerInfos;

	
	/**
	 * result:XX|msg:XX|querySingerInfos:{}|count:XX
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("SearchSingersResp:{");
		stringBuilder.append("result:").append(result);
		stringBuilder.append("|msg:").append(msg);
		// The singer list is printed ahead of count, as in the Javadoc form, with each element
		// rendered by its own toString. An unset list or count prints as null.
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
