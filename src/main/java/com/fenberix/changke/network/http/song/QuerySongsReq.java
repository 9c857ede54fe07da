package com.fenberix.changke.network.http.song;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 
 * @ClassName: QuerySongsReq
 * @Description: 查询歌曲请求实体类
 *
 */
public class QuerySongsReq extends HttpBaseReq {
	
//	fenberixId                                Long              用户Id 
//	querySongType                          String            查询歌曲类型 
	private String querySongType;
	// tagId                                  Integer           标签Id 
	private Integer tagId;
	// singerId                               Integer           歌手Id 
	private Integer singerId;
	// page                                   Integer           每页初始位置(选填) 
	private Integer page = 0;
	//pageSize                               Integer           每页数量(选填) 
	private Integer pageSize = 8;
	
	/**
	 * querySongType, tagId and singerId start null. page and pageSize default to 0 and 8 when not
	 * set.
	 */
	public String getQuerySongType() {
		return querySongType;
	}

	public void setQuerySongType(String querySongType) {
		this.querySongType = querySongType;
	}

	public Integer getTagId() {
		return tagId;
	}

	public void setTagId(Integer tagId) {
		this.tagId = tagId;
	}

	public Integer getSingerId() {
		return singerId;
	}

	public void setSingerId(Integer singerId) {
		this.singerId = singerId;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * fenberixId	Long	用户Id<br>
	querySongType	String	查询歌曲类型<br>
	tagId	Integer	标签Id<br>
	singerId	Integer	歌手Id<br>
	page	Integer	每页初始位置（选填）<br>
	 *  pageSize	Integer	每页数量（选填）<br>
	 * @return
	 * QuerySongsReq:{fenberixId:XX|querySongType:XX|tagId:XX|singerId:XX|page:XX|pageSize:XX}
	 */
	@Override
	public String toString() {
		// The printed form has no token entry, unlike the other request classes, although the
		// order otherwise follows the Javadoc form. fenberixId comes from HttpBaseReq.
		StringBuilder stringBuilder = new StringBuilder("QuerySongsReq:{");
		stringBuilder.append("fenberixId:").append(fenberixId);
		stringBuilder.append("|querySongType:").append(querySongType);
		stringBuilder.append("|tagId:").append(tagId);
		// singerId is an Integer here, while songId elsewhere is a Long.
		stringBuilder.append("|singerId:").append(singerId);
		stringBuilder.append("|page:").append(page);
		stringBuilder.append("|pageSize:").append(pageSize);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

}
