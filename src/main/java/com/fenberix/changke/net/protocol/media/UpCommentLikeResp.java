/*
 * Reply to UpCommentLikeReq, bound to module 12304 and code 14. It returns a result code, a
 * message and the like state as tags 1 to 3.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 点赞评论
 */
@TlvMsg(moduleId = 12304, msgCode = 14)
public class UpCommentLikeResp extends TlvSignal {
    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    /**
     * Uses the same Byte type as the request's isLike flag.
     */
    @TlvSignalField(tag = 3)
    private Byte isLike;

    public Byte getIsLike() {
        return isLike;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setIsLike(Byte isLike) {
        this.isLike = isLike;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null field prints as the word null.
        return "UpCommentLikeResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", isLike=" + isLike +
                '}';
    }
}
