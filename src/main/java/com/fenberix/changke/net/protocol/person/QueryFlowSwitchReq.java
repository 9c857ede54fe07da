package com.fenberix.changke.net.protocol.person;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 查询流量统计开关请求  uid + 0x0015 = 0x2100 + 0x0015
 */
@TlvMsg(moduleId = 8448, msgCode = 21)
public class QueryFlowSwitchReq extends TlvReqSignal {

    /**
     * 客户端版本
     */
    @TlvSignalField(tag = 1)
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "QueryFlowSwitchReq{" +
                "version='" + version + '\'' +
                '}';
    }
}
