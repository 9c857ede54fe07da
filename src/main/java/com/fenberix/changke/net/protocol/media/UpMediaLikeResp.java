/*
 * Reply to UpMediaLikeReq, bound to module 12304 and code 6. It carries a result code, a message
 * and the like state as tags 1 to 3, and its layout matches UpCommentLikeResp apart from the
 * message code.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 视频点赞
 */
@TlvMsg(moduleId = 12304, msgCode = 6)
public class UpMediaLikeResp extends TlvSignal {
    /**
     * Boxed Integer, so it is null until it is set, and unboxing it while null throws
     * NullPointerException.
     */
    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    @TlvSignalField(tag = 3)
    private Byte isLike;// 是否点赞，当前用户为此视频点赞状态(0，取消点赞；1，点赞)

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
        return "UpMediaLikeResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", isLike=" + isLike +
                '}';
    }
}
