/*
 * Paged request for a list of works, bound to module 0x3010 and code 0x15 (21), and answered by
 * MediaListResp with code 22. The fields start at page 0, pageSize 20 and type 1, which the type
 * doc lists as published. A caller that sets only the two ids therefore sends page 0, a page size
 * of 20 and the published type.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 0x3010, msgCode = 0x15)
public class MediaListReq extends TlvReqSignal {
    /**
     * Both ids are UINT32 values held in Long, and neither has a default, so they stay null until
     * set.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long targetUserId;
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;
    /**
     * page starts at 0; because the paging fields are boxed, their setters can also set them to
     * null.
     */
    @TlvSignalField(tag = 3)
    private Integer page = 0;
    @TlvSignalField(tag = 4)
    private Integer pageSize = 20;
    /**
     * 获取作品类型
     *
     * 0：本地或草稿
     * 1：已发表的
     */
    @TlvSignalField(tag = 5)
    private Byte type = 1;

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Long getTargetUserId() {
        return targetUserId;
    }

    public Byte getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "MediaListReq{" +
                "targetUserId=" + targetUserId +
                ", userId=" + userId +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", type=" + type +
                '}';
    }
}
