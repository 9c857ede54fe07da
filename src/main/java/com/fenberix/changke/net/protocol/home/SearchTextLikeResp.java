/*
 * Holds the reply to a fuzzy text search, bound by @TlvMsg to module 0x2100 and message code 8.
 * The TLV layer fills the three annotated fields by tag, and callers read them through the
 * getters.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

/**
 * 搜索模糊匹配响应
 */

@TlvMsg(moduleId = 0x2100, msgCode = 8)
public class SearchTextLikeResp extends TlvSignal {
    /**
     * result is a primitive int, so if nothing ever sets it, it stays 0 and can never be null.
     */
    @TlvSignalField(tag = 0x01)
    private int result;
    @TlvSignalField(tag = 0x02)
    private String msg;
    /**
     * getSearchWords returns this same list reference, so a caller that edits the list also
     * changes this response.
     */
    @TlvSignalField(tag = 0x03)
    private List<String> searchWords;

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public List<String> getSearchWords() {
        return searchWords;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSearchWords(List<String> searchWords) {
        this.searchWords = searchWords;
    }

    @Override
    public String toString() {
        return "SearchTextLikeResp{"
                + "result=" + result
                + ", msg='" + msg + '\''
                + ", searchWords=" + searchWords
                + '}';
    }
}
