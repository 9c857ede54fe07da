/*
 * Requests one page of a ranking list under module 0x2100, code 0x0003, giving the ranking type,
 * page, page size and current user ID. Unlike QueryRankingFindReq, its type has no default, so it
 * stays null unless setType is called. The matching response class, QueryRankingResp, carries code
 * 0x0004.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 查询排行榜列表
 */
@TlvMsg(moduleId = 0x2100,msgCode = 0x0003)
public class QueryRankingReq extends TlvReqSignal {
    // 排行榜类型
    @TlvSignalField(tag = 0x1)
    private Byte type;

    //当前页
    @TlvSignalField(tag = 0x2)
    private Integer page;

    //每页大小
    @TlvSignalField(tag = 0x3)
    private Integer length;

    //当前用户ID
    @TlvSignalField(tag = 0x4, unsigned = Unsigned.UINT32)
    private Long userId;

    public Integer getLength() {
        return length;
    }

    public Integer getPage() {
        return page;
    }

    public Byte getType() {
        return type;
    }

    /**
     * userId is a Long marked UINT32, so values above Integer.MAX_VALUE, such as 2147483648, can
     * still be represented.
     */
    public Long getUserId() {
        return userId;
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

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "QueryRankingReq{" +
                "type=" + type +
                ", page=" + page +
                ", length=" + length +
                ", userId=" + userId +
                '}';
    }

}
