package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 查询主题信息请求
 */
@TlvMsg(moduleId = 0x3010, msgCode = 0x21)
public class QueryThemeInfoReq extends TlvReqSignal {

    /**
     * 主题ID
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long themeId;

    public Long getThemeId() {
        return themeId;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    @Override
    public String toString() {
        return "QueryThemeInfoReq{" +
                "themeId=" + themeId +
                '}';
    }
}
