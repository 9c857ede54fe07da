package com.fenberix.changke.network.http.msg.model;

/**
 * 一条私信 (pushed with pushType "1"; timestamp in epoch milliseconds).
 */
public class QueryMsgInfo {

    private String msgId;

    private Long fenberixId;

    private Long toFenberixId;

    private String nickname;

    private String iconUrl;

    private String sex;

    private String msgContentType;

    private String msgContent;

    private String unique;

    private long timestamp;

    public String getMsgId() {
        return msgId;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public Long getToFenberixId() {
        return toFenberixId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getMsgContentType() {
        return msgContentType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getUnique() {
        return unique;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
