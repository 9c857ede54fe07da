/*
 * Request to like or unlike a comment, bound to module 12304 and code 13, with the reply under
 * code 14. commentId and userId are unsigned 32-bit tags 1 and 2, and isLike is tag 3. All three
 * fields are boxed, so any left unset stays null.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 点赞评论
 */
@TlvMsg(moduleId = 12304, msgCode = 13)
public class UpCommentLikeReq extends TlvReqSignal {
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long commentId;// 评论ID

    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;// 用户ID(赞者)

    /**
     * Stored as a Byte rather than a Boolean, so the flag keeps the numeric form of 0 or 1.
     */
    @TlvSignalField(tag = 3)
    private Byte isLike;// 是否点赞(0，取消点赞；1，点赞)

    public Long getCommentId() {
        return commentId;
    }

    public Byte getIsLike() {
        return isLike;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setIsLike(Byte isLike) {
        this.isLike = isLike;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpCommentLikeReq{");
        sb.append("commentId=").append(commentId);
        sb.append(", userId=").append(userId);
        sb.append(", isLike=").append(isLike);
        sb.append('}');
        return sb.toString();
    }
}
