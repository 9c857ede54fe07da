/*
 * Request to forward a work, bound to module 0x3010 and code 0x09. It carries the work id and the
 * user id as UINT32 values at tags 1 and 2 and a forward-type byte at tag 3. The caller fills the
 * ids through the setters before the TLV layer encodes the fields.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 作品转发请求
 */
@TlvMsg(moduleId = 0x3010, msgCode = 0x09)
public class MediaTransmitReq extends TlvReqSignal {
    @TlvSignalField(tag = 0x01, unsigned = Unsigned.UINT32)
    private Long mediaId;
    @TlvSignalField(tag = 0x02, unsigned = Unsigned.UINT32)
    private Long userId;
    /**
     * 转发类型
     */
    @TlvSignalField(tag = 0x03)
    private Byte type = 1;

    public Long getMediaId() {
        return mediaId;
    }

    public Byte getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * type starts at 1, so a request built without setType carries type 1; passing null replaces
     * that default with null.
     */
    public void setType(Byte type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MediaTransmitReq{");
        sb.append("mediaId=").append(mediaId);
        sb.append(", userId=").append(userId);
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }
}
