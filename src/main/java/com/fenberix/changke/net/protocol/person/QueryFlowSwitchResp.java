/*
 * Reply to a flow-statistics switch query, bound to TLV module 8448 (0x2100) and code 22 (0x0016);
 * it keeps result and FlowSwitch as primitive ints, so they can never be null.
 */
package com.fenberix.changke.net.protocol.person;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/****
 * 查询流量统计开关  uid + 0x0016 = 0x2100 + 0x0016
 */


@TlvMsg(moduleId = 8448, msgCode = 22)
public class QueryFlowSwitchResp extends TlvSignal {

    /**
     * A primitive int, so an unset result reads 0 rather than null.
     */
    @TlvSignalField(tag = 1)
    private int result;
    @TlvSignalField(tag = 2)
    private String msg;
    @TlvSignalField(tag = 3)
    private int FlowSwitch;

    public QueryFlowSwitchResp() {
    }

    public int getFlowSwitch() {
        return FlowSwitch;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    /**
     * Writes the capitalised field FlowSwitch; the parameter name differs from it only in case, so
     * the plain assignment already targets the field.
     */
    public void setFlowSwitch(int flowSwitch) {
        FlowSwitch = flowSwitch;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "QueryFlowSwitchResp [result=" + result + ", msg=" + msg
                + ", FlowSwitch=" + FlowSwitch + "]";
    }
}
