/*
 * Request to set the current user's like state on a media item, bound to module 12304 and code 5,
 * with the reply in UpMediaLikeResp under code 6. mediaId and userId are unsigned 32-bit tags 1
 * and 2, and isLike is tag 3.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 视频点赞
 */
@TlvMsg(moduleId = 12304, msgCode = 5)
public class UpMediaLikeReq extends TlvReqSignal {
    /**
     * Boxed Long, so an unset id is null, and the UINT32 range of 0 to 4294967295 fits, which an
     * int could not hold at the top end.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long mediaId;// 媒体ID

    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;// 用户的ID

    @TlvSignalField(tag = 3)
    private Byte isLike;// 是否点赞，当前用户为此视频点赞状态(0，取消点赞；1，点赞)

    public Byte getIsLike() {
        return isLike;
    }

    public Long getMediaId() {
        return mediaId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setIsLike(Byte isLike) {
        this.isLike = isLike;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpMediaLikeReq{");
        sb.append("mediaId=").append(mediaId);
        sb.append(", userId=").append(userId);
        sb.append(", isLike=").append(isLike);
        sb.append('}');
        return sb.toString();
    }
}
