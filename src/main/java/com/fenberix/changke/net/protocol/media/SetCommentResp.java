/*
 * Reply to SetCommentReq, bound to module 12304 and code 18. It carries a result code, a message
 * text and the stored Comment as tags 1 to 3, and it extends TlvSignal rather than TlvReqSignal.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.protocol.bean.Comment;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 添加评论
 */
@TlvMsg(moduleId = 12304, msgCode = 18)
public class SetCommentResp extends TlvSignal {
    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    /**
     * Holds a nested Comment object rather than a scalar, so toString prints it through Comment's
     * own toString.
     */
    @TlvSignalField(tag = 3)
    private Comment comment;// 评论信息

    public Comment getComment() {
        return comment;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SetCommentResp{");
        sb.append("result=").append(result);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", comment=").append(comment);
        sb.append('}');
        return sb.toString();
    }
}
