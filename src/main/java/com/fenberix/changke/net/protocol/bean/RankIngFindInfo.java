/*
 * Pairs a media id with a cover URL for one entry of a TLV list, the element type of ThemeFind's
 * datas.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

@TlvVoMsg
public class RankIngFindInfo extends TlvSignal {
    /** 媒体id */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private long mediaId;

    /** 封面路径 */
    @TlvSignalField(tag = 2)
    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * mediaId is a primitive long marked UINT32, so it reads 0 rather than null when never set.
     */
    public long getMediaId() {
        return mediaId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public String toString() {
        return "RankIngFindInfo [mediaId=" + mediaId + ", coverUrl=" + coverUrl + "]";
    }

}
