/*
 * Request for a page of comments on a work, bound to module 0x3010 and code 0x03, and answered by
 * QueryCommentResp with code 0x04. The defaults are page 0, pageSize 20 and sortType 1. A caller
 * that sets only the work id and the user id therefore asks for page 0 with 20 records in sort
 * type 1. The response carries its own sortType at tag 4.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 拉取评论请求
 *
 */
@TlvMsg(moduleId = 0x3010, msgCode = 0x03)
public class QueryCommentReq extends TlvReqSignal {
    /**
     * 作品ID
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long mediaId;
    /**
     * 用户id
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;
    /**
     * 页数
     */
    @TlvSignalField(tag = 3)
    private Integer page = 0;
    /**
     * 每页的记录数量
     */
    @TlvSignalField(tag = 4)
    private Integer pageSize = 20;
    /**
     * 排序类型
     */
    @TlvSignalField(tag = 5)
    private Integer sortType = 1;

    /**
     * Every field is boxed, so each setter accepts null; the defaults apply only to a newly built
     * object.
     */
    public Long getMediaId() {
        return mediaId;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getSortType() {
        return sortType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // toString lists all five fields in tag order, from tag 1 through tag 5.
        final StringBuilder sb = new StringBuilder("QueryCommentReq{");
        sb.append("mediaId=").append(mediaId);
        sb.append(", userId=").append(userId);
        sb.append(", page=").append(page);
        sb.append(", pageSize=").append(pageSize);
        sb.append(", sortType=").append(sortType);
        sb.append('}');
        return sb.toString();
    }
}
