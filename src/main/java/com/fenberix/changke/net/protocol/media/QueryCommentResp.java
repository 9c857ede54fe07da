/*
 * Reply to QueryCommentReq, bound to module 0x3010 and code 0x04, carrying the result, the
 * message, a list of Comment entries and sortType at tags 1 to 4. The list is read and written
 * through getMvComments and setMvComments, whose names differ from the field name comments. The
 * TLV annotation sits on the field itself.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.protocol.bean.Comment;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

/**
 * 拉取评论列表响应
 */
@TlvMsg(moduleId = 0x3010, msgCode = 0x04)
public class QueryCommentResp extends TlvSignal {
    @TlvSignalField(tag = 1)
    private Integer result;
    @TlvSignalField(tag = 2)
    private String msg;
    /**
     * The list is stored and returned by reference, so callers share one instance with this
     * object.
     */
    @TlvSignalField(tag = 3)
    private List<Comment> comments;
    @TlvSignalField(tag = 4)
    private Integer sortType;

    public String getMsg() {
        return msg;
    }

    public List<Comment> getMvComments() {
        return comments;
    }

    public Integer getResult() {
        return result;
    }

    public Integer getSortType() {
        return sortType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMvComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    @Override
    public String toString() {
        // The log text begins with GetMvCommentResp rather than the class name, so that is the
        // prefix to look for in logs.
        final StringBuilder sb = new StringBuilder("GetMvCommentResp{");
        sb.append("result=").append(result);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", comments=").append(comments);
        sb.append(", sortType=").append(sortType);
        sb.append('}');
        return sb.toString();
    }
}
