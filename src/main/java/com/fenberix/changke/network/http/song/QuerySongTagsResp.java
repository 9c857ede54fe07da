/*
 * Holds the reply to a song-tag query: a result code, a message and a list of tags, all null until
 * a setter or deserializer fills them. toString renders the three fields in one line for logging.
 */
package com.fenberix.changke.network.http.song;

import com.fenberix.changke.network.http.song.model.QuerySongTag;

import java.util.List;

/**
 * 
 * @ClassName: QuerySongTagsResp
 * @Description: 查询歌曲标签返回实体类
 *
 */
public class QuerySongTagsResp {

//	result                       Long    	   
//	msg                          String    	    描述 
//	querySongTags                List         QuerySongTag 集合  
	private Long result;
	private String msg;
	private List<QuerySongTag> querySongTags;
	
	/**
	 * result:XX|msg:XX|querySongTags:{}
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("QuerySongTagsResp:{");
		stringBuilder.append("result:").append(result);
		stringBuilder.append("|msg:").append(msg);
		// The tag list is appended through List.toString, so the output depends on each tag's
		// toString, and an unset list shows as null.
		stringBuilder.append("|querySongTags:").append(querySongTags);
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

	public List<QuerySongTag> getQuerySongTags() {
		return querySongTags;
	}

	public void setQuerySongTags(List<QuerySongTag> querySongTags) {
		this.querySongTags = querySongTags;
	}

	
}
