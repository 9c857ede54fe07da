/*
 * Holds the tag list reply under module 0x2100, code 0x0002. It carries a result code, a
 * description, a total count, the page number and a list of Tag entries on tags 0x1 to 0x5. The
 * getters and setters only move values in and out of the fields, and toString prints every field.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.protocol.bean.Tag;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

/**
 * 查询标签列表响应
 */
@TlvMsg(moduleId = 0x2100,msgCode = 0x0002)
public class QueryTagResp extends TlvSignal {

    //结果
    @TlvSignalField(tag = 0x1)
    private int result;

    //描述
    @TlvSignalField(tag = 0x2)
    private String msg;

    /**
     * Tag 0x3, the count. It is primitive, so it reads 0 when never set.
     */
    @TlvSignalField(tag = 0x3)
    private int count;

    /**
     * Tag 0x4, the page. It is also a primitive int, so an unset page reads 0, and a caller cannot
     * tell that apart from a real page 0.
     */
    @TlvSignalField(tag = 0x4)
    private int page;

    @TlvSignalField(tag = 0x5)
    private List<Tag> tags;

    public int getCount() {
        return count;
    }

    public String getMsg() {
        return msg;
    }

    public int getPage() {
        return page;
    }

    public int getResult() {
        return result;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "QueryTagResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", count=" + count +
                ", page=" + page +
                ", tags=" + tags +
                '}';
    }
}
