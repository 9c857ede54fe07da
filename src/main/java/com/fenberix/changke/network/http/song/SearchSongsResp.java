/*
 * Holds the reply to a song search: a result code, a message, a total count and a list of songs,
 * all null until set. count is stored independently of the list's length and is not checked
 * against it. toString renders the four fields in one line for logging.
 */
package com.fenberix.changke.network.http.song;

import com.fenberix.changke.network.http.song.model.QuerySongInfo;

import java.util.List;

/**
 * 
 * @ClassName: SearchSongsResp
 * @Description: 搜索歌曲返回实体类
 *
 */
public class SearchSongsResp {

//	result                       Long    	   
//	msg                          String    	    描述 
//	count						Integer		  总数
	private Long result;
	private String msg;
	private Integer count;
//	querySongInfos               List         QuerySongInfo 集合   
	private List<QuerySongInfo> querySongInfos;
	
	/**
	 * result:XX|msg:XX|querySongInfos:{}|count:XX
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("SearchSongsResp:{");
		stringBuilder.append("result:").append(result);
		stringBuilder.append("|msg:").append(msg);
		// The songs are printed before count, out of declaration order but matching the Javadoc
		// form. Each song's text comes from its toString, and an unset list shows as null.
		stringBuilder.append("|querySongInfos:").append(querySongInfos);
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

	public List<QuerySongInfo> getQuerySongInfos() {
		return querySongInfos;
	}

	public void setQuerySongInfos(List<QuerySongInfo> querySongInfos) {
		this.querySongInfos = querySongInfos;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
	
}
