package com.fenberix.changke.network.http.mv.model;

/**
 * 评论MV结果: the new reply's id.
 */
public class ReplyMVReply {

    private Long replyId;

    public Long getReplyId() {
        return replyId;
    }
}
