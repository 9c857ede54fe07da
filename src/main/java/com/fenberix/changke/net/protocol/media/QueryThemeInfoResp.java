/*
 * Reply to a theme-details query, bound to module 0x3010 and code 0x22 (34), with the result at
 * tag 1, the message at tag 2 and a ThemeDetails object at tag 3. Its code is one below
 * MediaThemeListReq's 0x23 in the same module.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.protocol.bean.ThemeDetails;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 查询主题信息响应
 */

@TlvMsg(moduleId = 0x3010, msgCode = 0x22)
public class QueryThemeInfoResp extends TlvSignal {

    /**
     * 0:成功
     * 1:主题不存在
     */
    @TlvSignalField(tag = 0x01)
    private Integer result;
    @TlvSignalField(tag = 0x02)
    private String msg;
    /**
     * themeDetails stays null until it is set, and getThemeDetails returns the stored object
     * itself rather than a copy.
     */
    @TlvSignalField(tag = 0x03)
    private ThemeDetails themeDetails;

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public ThemeDetails getThemeDetails() {
        return themeDetails;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setThemeDetails(ThemeDetails themeDetails) {
        this.themeDetails = themeDetails;
    }

    @Override
    public String toString() {
        return "QueryThemeInfoResp [result=" + result + ", msg=" + msg
                + ", themeDetails=" + themeDetails + "]";
    }
}
