/*
 * Request for one work's details, bound to module 0x3010 and code 0x01, and answered by
 * QueryMediaInfoResp with code 0x02. It carries the work id and the user id as UINT32 values at
 * tags 1 and 2, plus mediaType at tag 3.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 查询作品信息请求
 */
@TlvMsg(moduleId = 0x3010, msgCode = 0x01)
public class QueryMediaInfoReq extends TlvReqSignal {
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long mediaId;
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;
    /**
     * mediaType starts at 1 and keeps that value unless setMediaType changes it; because the field
     * is boxed, null can also be set.
     */
    @TlvSignalField(tag = 3)
    private Integer mediaType = 1;

    public Long getMediaId() {
        return mediaId;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryMediaInfoReq{");
        sb.append("mediaId=").append(mediaId);
        sb.append(", userId=").append(userId);
        sb.append(", mediaType=").append(mediaType);
        sb.append('}');
        return sb.toString();
    }
}
