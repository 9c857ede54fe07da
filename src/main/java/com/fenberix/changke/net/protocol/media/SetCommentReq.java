/*
 * Request message to add a comment to a media item, bound to module 12304 and code 17;
 * SetCommentResp carries code 18 for the reply. Tagged fields 1 through 5 go through
 * TlvReqSignal's annotation-based handling, and the three id fields are marked as unsigned 32-bit
 * values. commentId has no tag and is kept only on the Java object.
 */
package com.fenberix.changke.net.protocol.media;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 添加评论
 */
@TlvMsg(moduleId = 12304, msgCode = 17)
public class SetCommentReq extends TlvReqSignal {
    /**
     * Declared as Long so an unset id stays null rather than zero, and so the full UINT32 range of
     * 0 to 4294967295 fits, which a Java int could not hold at the top end.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long mediaId;// 媒体ID

    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;// 用户ID

    @TlvSignalField(tag = 3, unsigned = Unsigned.UINT32)
    private Long toUserId;// 被评论人的用户ID，对媒体评论的话，此值为零

    @TlvSignalField(tag = 4)
    private String content;// 评论内容

    /**
     * Starts at 0, so a request built without calling setPlaySec still holds a number rather than
     * null. Unlike the id fields, tag 5 has no unsigned marking.
     */
    @TlvSignalField(tag = 5)
    private Long playSec = 0L;// 评论媒体到达第多少秒

    /**
     * Has no TlvSignalField annotation, so it is not one of the tagged fields, and toString leaves
     * it out.
     */
    private Long commentId;// 自定义，非文档字段

    public Long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public Long getMediaId() {
        return mediaId;
    }

    public Long getPlaySec() {
        return playSec;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public void setPlaySec(Long playSec) {
        this.playSec = playSec;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SetCommentReq{");
        sb.append("mediaId=").append(mediaId);
        sb.append(", userId=").append(userId);
        sb.append(", toUserId=").append(toUserId);
        sb.append(", content='").append(content).append('\'');
        sb.append(", playSec=").append(playSec);
        sb.append('}');
        return sb.toString();
    }
}
