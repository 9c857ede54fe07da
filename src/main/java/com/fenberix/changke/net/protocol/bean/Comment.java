package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 评论实体类
 */
@TlvVoMsg
public class Comment extends TlvSignal {

    /**
     * 评论id
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long commentId;

    /**
     * 评论用户id
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;

    /**
     * 评论用户昵称
     */
    @TlvSignalField(tag = 3)
    private String nickname;

    /**
     * 评论用户头像
     */
    @TlvSignalField(tag = 4)
    private String iconUrl;

    /**
     * 评论内容
     */
    @TlvSignalField(tag = 5)
    private String content;

    /**
     * 当前用户点赞状态(0 未赞 1 已赞)
     */
    @TlvSignalField(tag = 6)
    private Byte isLike = 0;

    /**
     * 点赞数
     */
    @TlvSignalField(tag = 7)
    private Integer likenum = 0;

    /**
     * 评论时间(毫秒)
     */
    @TlvSignalField(tag = 8)
    private Long timeMillis;

    /**
     * 被回复用户id
     */
    @TlvSignalField(tag = 9, unsigned = Unsigned.UINT32)
    private Long touserId;

    /**
     * 被回复用户昵称
     */
    @TlvSignalField(tag = 10)
    private String toNickname;

    /**
     * 认证状态
     */
    @TlvSignalField(tag = 11)
    private Integer authType = 0;

    /**
     * 本地占位项(无评论/网络错误时显示的提示)
     */
    private boolean emptyData;

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Byte getIsLike() {
        return isLike;
    }

    public void setIsLike(Byte isLike) {
        this.isLike = isLike;
    }

    public Integer getLikenum() {
        return likenum;
    }

    public void setLikenum(Integer likenum) {
        this.likenum = likenum;
    }

    public Long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public Long getTouserId() {
        return touserId;
    }

    public void setTouserId(Long touserId) {
        this.touserId = touserId;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public Integer getAuthType() {
        return authType;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public boolean isEmptyData() {
        return emptyData;
    }

    public void setEmptyData(boolean emptyData) {
        this.emptyData = emptyData;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "commentId=" + commentId +
                ", userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", content='" + content + '\'' +
                ", isLike=" + isLike +
                ", likenum=" + likenum +
                ", timeMillis=" + timeMillis +
                ", touserId=" + touserId +
                ", toNickname='" + toNickname + '\'' +
                ", authType=" + authType +
                ", emptyData=" + emptyData +
                '}';
    }
}
