package com.fenberix.changke.network.http.song;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 
 * @ClassName: QuerySingerCategorysReq
 * @Description: 查询歌手分类请求实体类
 *
 */
public class QuerySingerCategorysReq extends HttpBaseReq {
	
//	fenberixId                                Long              用户Id 
//	token									String			    动态口令令牌
	// page                                   Integer           每页初始位置(选填) 
	private Integer page = 0;
	//pageSize                               Integer           每页数量(选填) 
	private Integer pageSize = 8;
	

	/**
	 * Defaults are page 0 and pageSize 8 when the setters are not called. Passing null replaces
	 * the default and prints as null.
	 */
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
	 page	Integer	每页初始位置（选填）<br>
	 * @return
	 * QuerySingerCategorysReq:{fenberixId:XX|token:XX|page:XX|pageSize:XX}
	 */
	@Override
	public String toString() {
		// fenberixId and token are inherited from HttpBaseReq and printed before the paging fields,
		// matching the form in the Javadoc.
		StringBuilder stringBuilder = new StringBuilder("QuerySingerCategorysReq:{");
		stringBuilder.append("fenberixId:").append(fenberixId);
		stringBuilder.append("|token:").append(token);
		stringBuilder.append("|page:").append(page);
		stringBuilder.append("|pageSize:").append(pageSize);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

	
}
