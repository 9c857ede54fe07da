/*
 * Requests one page of the tag list under module 0x2100, code 0x0001, with a query type, page
 * number and page size on tags 0x1 to 0x3. No field has a default, so any field that is not set
 * stays null.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 查询标签列表请求
 */
@TlvMsg(moduleId = 0x2100,msgCode = 0x0001)
public class QueryTagReq extends TlvReqSignal {

    // 查询类型
    @TlvSignalField(tag = 0x1)
    private Byte type;

    //当前页
    @TlvSignalField(tag = 0x2)
    private Integer page;

    //每页大小
    @TlvSignalField(tag = 0x3)
    private Integer length;

    public Integer getLength() {
        return length;
    }

    public Integer getPage() {
        return page;
    }

    /**
     * type is a Byte, so only values from -128 to 127 can be set.
     */
    public Byte getType() {
        return type;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "QueryTagReq{" +
                "type=" + type +
                ", page=" + page +
                ", length=" + length +
                '}';
    }
}
