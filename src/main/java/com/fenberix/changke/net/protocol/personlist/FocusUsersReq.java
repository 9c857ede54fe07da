/*
 * Requests a following/follower list or a recommended list as a TLV request under 32768/3
 * (0x8000/0x0003). Paging is shaped in the getters: getPageSize clamps the stored size to 1..100
 * and getPage turns a page number into a row offset, while toString prints the raw stored fields.
 */
package com.fenberix.changke.net.protocol.personlist;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/** 获取关注和粉丝列表
 *       0x8000 + 0x0003=0x8003
 *未满足type为0/1的情况下，fenberixId为必填字段
 *type为0/1的情况下，fenberixId为获取某一用户的关注和粉丝列表
 *concernId=0时的粉丝列表显示全部粉丝；关注列表显示全部关注
 *concernId为某一个用户的uid的时候，粉丝列表显示该用户粉丝+登陆用户粉丝并集（登陆用户在上，该用户在下）；
 *关注列表显示该用户关注+登陆用户关注并集（登陆用户在上，该用户在下）
 */
@TlvMsg(moduleId=32768,msgCode=3)
public class FocusUsersReq extends TlvReqSignal  {
	
	//查询用户ID（必填字段）
	@TlvSignalField(tag = 1, unsigned=Unsigned.UINT32)
	private Long fenberixId;
	public Long getFenberixId() {
		return fenberixId;
	}
	public void setFenberixId(Long fenberixId) {
		this.fenberixId = fenberixId;
	}
		//第几页（默认0）
	    @TlvSignalField(tag = 2 )
		private int page = 0;
	    
	    /**
	     * Page 0 or below is returned unchanged; a positive page becomes page times the stored
	     * pageSize field, e.g. page 2 with pageSize 10 gives 20. The multiplier is the field as
	     * stored, so page 2 with pageSize 150 gives 300 while getPageSize reports 100.
	     */
	    public int getPage() {
	    	return page <=0 ? this.page:this.page*this.pageSize;
		}
		public void setPage(int page) {
			this.page = page;
		}
		
		
		//条数（默认10）
		@TlvSignalField(tag = 3 )
		private int pageSize = 10;

		public int getPageSize() {
			// Clamps to 1..100: 0 or a negative size gives 1, 150 gives 100, and the default 10
			// passes through.
			int pageSize = this.pageSize <=0? 1: this.pageSize >= 100? 100: this.pageSize;
			return pageSize;
		}
		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

     //查询类型（必填 0：查关注和粉丝列表，1：查推荐关注列表）
	    @TlvSignalField(tag = 4)
	    private int type;
	        
	    public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
   //查谁的关注粉丝列表（帐号）
	    @TlvSignalField(tag = 5)
	    private Long concrenId = 0L;
	    
	    public Long getConcrenId() {
		    return concrenId;
	}
     public void setConcrenId(Long concrenId) {
		this.concrenId = concrenId;
	}
     //最大id（用于第一次查询之后，加载更多的时候，将maxId送入，查询到比他小的用户）
     @TlvSignalField(tag = 6)
	    private int  maxId= 0;
	    
	    /**
	     * maxId starts at 0 and is a plain int, not marked unsigned like the id fields on tags 1
	     * and 7.
	     */
	    public int getMaxId() {
		return maxId;
	}
	public void setMaxId(int maxId) {
		this.maxId = maxId;
	}
	//字段：查询uids
	    @TlvSignalField(tag = 7, unsigned=Unsigned.UINT32)
	    private Long fenberixIds ;
	    
	    public Long getFenberixIds() {
		return fenberixIds;
	}
	public void setFenberixIds(Long fenberixIds) {
		this.fenberixIds = fenberixIds;
	}
	@Override
	public String toString() {
		return "FocusUsersReq [fenberixId=" + fenberixId + ", page=" + page
				+ ", pageSize=" + pageSize + ", type=" + type + ", concrenId="
				+ concrenId + ", maxId=" + maxId + ", fenberixIds=" + fenberixIds
				+ "]";
	}

	
	
}
