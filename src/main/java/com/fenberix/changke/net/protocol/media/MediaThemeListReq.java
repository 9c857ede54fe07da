/*
 * Paged request for the works under a theme, bound to module 0x3010 and code 0x23 (35), and
 * answered by MediaThemeListResp with code 0x24 (36). The caller sets the theme id, the user id
 * and the page size; page starts at 0.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 获取主题下作品请求
 */

@TlvMsg(moduleId = 0x3010, msgCode = 0x23)
public class MediaThemeListReq extends TlvReqSignal {
    /**
     * 主题id
     */
    @TlvSignalField(tag = 0x01, unsigned = Unsigned.UINT32)
    private Long themeId;
    @TlvSignalField(tag = 0x02, unsigned = Unsigned.UINT32)
    private Long userId;
    @TlvSignalField(tag = 0x03)
    private Integer page = 0;
    /**
     * pageSize has no default here, unlike in MediaListReq and QueryCommentReq, so it stays null
     * until setPageSize is called.
     */
    @TlvSignalField(tag = 0x04)
    private Integer pageSize;

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Long getThemeId() {
        return themeId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // toString uses plain string concatenation, so any field that was never set appears as
        // null.
        return "MediaThemeListReq [themeId=" + themeId + ", userId=" + userId
                + ", page=" + page + ", pageSize=" + pageSize + "]";
    }
}
