/*
 * Holds the reply to a singer-category query: a result code, a message and the list of categories.
 * toString gives a one-line form for logging. result starts as ResultCode.SUCCESS rather than
 * null, so a response whose result is never set reads as that success code. msg and the list stay
 * null until set.
 */
package com.fenberix.changke.network.http.song;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.song.model.QuerySingerCategory;

import java.util.List;

/**
 * 
 * @ClassName: QuerySingerCategorysResp
 * @Description: 查询歌手分类返回实体类
 *
 */
public class QuerySingerCategorysResp {

//	result                       Long    	   
//	msg                          String    	    描述 
//	querySingerCategorys         List         QuerySingerCategory 集合 
	
	private Long result = ResultCode.SUCCESS;
	private String msg;
	private List<QuerySingerCategory> querySingerCategorys;

	
	/**
	 * result:XX|msg:XX|querySingerCategorys:{}
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("QuerySingerCategorysResp:{");
		stringBuilder.append("result:").append(result);
		stringBuilder.append("|msg:").append(msg);
		// The list is appended through its own toString, so each element's toString decides the
		// text, and an unset list prints as null.
		stringBuilder.append("|querySingerCategorys:").append(querySingerCategorys);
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

	public List<QuerySingerCategory> getQuerySingerCategorys() {
		return querySingerCategorys;
	}

	public void setQuerySingerCategorys(List<QuerySingerCategory> querySingerCategorys) {
		this.querySingerCategorys = querySingerCategorys;
	}
	
	
	
}
