package com.fenberix.changke.network.http.msg.model;

/**
 * 一条关注/评论/点赞通知 (notifyType "201"-"203"; timestamp in epoch milliseconds; isRead 1 = read).
 */
public class QueryNotifyInfo {

    private Long fenberixId;

    private String nickname;

    private String iconUrl;

    private String notifyContent;

    private String notifyType;

    private long timestamp;

    private int isRead;

    private String ext;

    public Long getFenberixId() {
        return fenberixId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getExt() {
        return ext;
    }

    public void setFenberixId(Long fenberixId) {
        this.fenberixId = fenberixId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
