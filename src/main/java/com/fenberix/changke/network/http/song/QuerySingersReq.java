package com.fenberix.changke.network.http.song;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 
 * @ClassName: QuerySingersReq
 * @Description: 查询歌手请求实体类
 *
 */
public class QuerySingersReq extends HttpBaseReq {
	
//	fenberixId                                Long              用户Id 
//	token									String			    动态口令令牌
//  querySingerType                          String            查询歌手类型
	private String querySingerType;
	// categoryId                             Integer           分类Id
	private Integer categoryId;
	// index                                  String            索引
	private String index;
	// page                                   Integer           每页初始位置(选填) 
	private Integer page = 0;
	//pageSize                               Integer           每页数量(选填) 
	private Integer pageSize = 8;
	
	/**
	 * querySingerType, categoryId and index start null. page and pageSize default to 0 and 8 and
	 * are sent unless overwritten.
	 */
	public String getQuerySingerType() {
		return querySingerType;
	}

	public void setQuerySingerType(String querySingerType) {
		this.querySingerType = querySingerType;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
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
	token	String	动态口令令牌<br>
	 querySingerType	String	查询歌手类型
	categoryId	Integer	分类Id
	index	String	索引
	page	Integer	每页初始位置（选填）
	pageSize	Integer	每页数量（选填）
	 * @return
	 * QuerySingersReq:{fenberixId:XX|token:XX|querySingerType:XX|categoryId:XX|index:XX|page:XX|pageSize:XX}
	 */
	@Override
	public String toString() {
		// Field order in the output follows the Javadoc form. fenberixId and token come from
		// HttpBaseReq.
		StringBuilder stringBuilder = new StringBuilder("QuerySingersReq:{");
		stringBuilder.append("fenberixId:").append(fenberixId);
		stringBuilder.append("|token:").append(token);
		stringBuilder.append("|querySingerType:").append(querySingerType);
		stringBuilder.append("|categoryId:").append(categoryId);
		// index is a String field of its own, separate from page, and is appended as-is, so a null
		// prints as null.
		stringBuilder.append("|index:").append(index);
		stringBuilder.append("|page:").append(page);
		stringBuilder.append("|pageSize:").append(pageSize);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
	
}
