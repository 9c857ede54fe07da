package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 互动消息实体类
 */
@TlvVoMsg
public class InteractionInfo extends TlvSignal {

    /**
     * 发起用户id
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    /**
     * 接收用户id
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long toUserId;

    /**
     * 发起用户昵称
     */
    @TlvSignalField(tag = 3)
    private String name;

    /**
     * 发起用户头像
     */
    @TlvSignalField(tag = 4)
    private String icon;

    /**
     * 认证状态
     */
    @TlvSignalField(tag = 5)
    private Integer authType = 0;

    /**
     * 内容
     */
    @TlvSignalField(tag = 6)
    private String commentContent;

    /**
     * 作品封面
     */
    @TlvSignalField(tag = 7)
    private String coverUrl;

    /**
     * 时间(秒)
     */
    @TlvSignalField(tag = 8, unsigned = Unsigned.UINT32)
    private Long time;

    /**
     * 消息类型(1-4 用户 5、6 作品)
     */
    @TlvSignalField(tag = 9)
    private Integer massageType;

    /**
     * 资源id
     */
    @TlvSignalField(tag = 10, unsigned = Unsigned.UINT32)
    private Long resouceId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getAuthType() {
        return authType;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getMassageType() {
        return massageType;
    }

    public void setMassageType(Integer massageType) {
        this.massageType = massageType;
    }

    public Long getResouceId() {
        return resouceId;
    }

    public void setResouceId(Long resouceId) {
        this.resouceId = resouceId;
    }

    @Override
    public String toString() {
        return "InteractionInfo{" +
                "userId=" + userId +
                ", toUserId=" + toUserId +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", authType=" + authType +
                ", commentContent='" + commentContent + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", time=" + time +
                ", massageType=" + massageType +
                ", resouceId=" + resouceId +
                '}';
    }
}
