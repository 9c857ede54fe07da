/*
 * Request to play a work, bound to module 0x3010 and code 0x0B (11), carrying the work id and the
 * user id as UINT32 values at tags 1 and 2.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 作品播放请求
 */

@TlvMsg(moduleId = 0x3010, msgCode = 0x0B)
public class MediaPlayReq extends TlvReqSignal {
    /**
     * A Long holds the unsigned 32-bit id, whose top value of 4294967295 is above int's maximum of
     * 2147483647.
     */
    @TlvSignalField(tag = 0x01, unsigned = Unsigned.UINT32)
    private Long mediaId;
    @TlvSignalField(tag = 0x02, unsigned = Unsigned.UINT32)
    private Long userId;

    public Long getMediaId() {
        return mediaId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // toString prints both ids and shows null for any id that was never set.
        final StringBuilder sb = new StringBuilder("MediaPlayReq{");
        sb.append("mediaId=").append(mediaId);
        sb.append(", userId=").append(userId);
        sb.append('}');
        return sb.toString();
    }
}
