/*
 * Builds a user report as a TLV request under 8192/23 (0x2000/0x0017): the reporter's id, the
 * reported user, a reason text, a report type and an optional work id, under tags 1 to 5.
 */
package com.fenberix.changke.net.protocol.person;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/****
 * 举报用户  uid + 0x0017 = 0x2000 + 0x0017
 */


@TlvMsg(moduleId = 8192, msgCode = 23)
public class ReportUserReq  extends TlvReqSignal{

    //用户ID（必填）
    @TlvSignalField(tag = 1, unsigned= Unsigned.UINT32)
    private Long userId;
    //被举报用户（必填）
    @TlvSignalField(tag = 2)
    private Long reportUid;
    //举报原因（必填）
    @TlvSignalField(tag = 3)
    private String content;
    //举报类型：1  低俗色情；2 广告滚屏；3 暴力欺诈  默认0（必填）
    @TlvSignalField(tag = 4)
    private Byte reportType;
    //作品id
    @TlvSignalField(tag = 5)
    private Long sourceId;


    public ReportUserReq() {
        super();
    }

    public String getContent() {
        return content;
    }

    public Byte getReportType() {
        return reportType;
    }

    /**
     * reportUid on tag 2 carries no unsigned attribute, unlike userId on tag 1, which is sent as
     * UINT32.
     */
    public Long getReportUid() {
        return reportUid;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Accepts null; a Byte holds -128 to 127, which covers the listed type codes 0 to 3.
     */
    public void setReportType(Byte reportType) {
        this.reportType = reportType;
    }

    public void setReportUid(Long reportUid) {
        this.reportUid = reportUid;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // All five fields appear in tag order; content is quoted, the numeric fields are not, and
        // null fields print as null.
        return "ReportUserReq{" +
                "userId=" + userId +
                ", reportUid=" + reportUid +
                ", content='" + content + '\'' +
                ", reportType=" + reportType +
                ", sourceId=" + sourceId +
                '}';
    }
}
