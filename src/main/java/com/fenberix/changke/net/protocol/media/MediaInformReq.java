/*
 * Request to report a work, bound to module 0x3010 and code 0x07, and answered by MediaInformResp
 * with code 0x08. It carries three UINT32 ids at tags 1 to 3, which the setters fill and toString
 * lists.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 0x3010, msgCode = 0x07)
public class MediaInformReq extends TlvReqSignal {
    /**
     * Each id is a Long so that the whole unsigned 32-bit range, 0 to 4294967295, fits. An int
     * would top out at 2147483647.
     */
    @TlvSignalField(tag = 0x01, unsigned = Unsigned.UINT32)
    private Long mediaId;
    @TlvSignalField(tag = 0x02, unsigned = Unsigned.UINT32)
    private Long userId;
    /**
     * mediaUserId has its own tag, separate from userId at tag 2, so each must be set on its own;
     * nothing here derives one from the other.
     */
    @TlvSignalField(tag = 0x03, unsigned = Unsigned.UINT32)
    private Long mediaUserId;

    public Long getMediaId() {
        return mediaId;
    }

    public Long getMediaUserId() {
        return mediaUserId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaUserId(Long mediaUserId) {
        this.mediaUserId = mediaUserId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MediaInformReq{");
        sb.append("mediaId=").append(mediaId);
        sb.append(", userId=").append(userId);
        sb.append(", mediaUserId=").append(mediaUserId);
        sb.append('}');
        return sb.toString();
    }
}
