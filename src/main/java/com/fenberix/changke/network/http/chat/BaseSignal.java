/*
 * Common header for chat signals, holding the user id, session index, sequence number and message
 * code, each with a getter and setter. Subclasses add their own payload fields.
 */
package com.fenberix.changke.network.http.chat;

/**
 * Every signal is stamped with its creation time. fenberixId is protected so subclasses can print it
 * in toString.
 */
public abstract class BaseSignal {

    public BaseSignal() {
        this.timeMillis = System.currentTimeMillis();
    }

    /**
     * 用户id fenberixId
     */
    protected Long fenberixId;

    /**
     * 会话索引
     */
    private Long sessionIndex;

    /**
     * 序列号
     */
    private Long seqNum;

    /**
     * 信令对应的消息号
     */
    private Integer msgCode;

    /**
     * The initializer 0 runs before the constructor body, so every new signal ends up holding the
     * current time rather than 0.
     */
    private long timeMillis = 0;

    public Long getFenberixId() {
        return fenberixId;
    }

    public void setFenberixId(Long fenberixId) {
        this.fenberixId = fenberixId;
    }

    public Long getSessionIndex() {
        return sessionIndex;
    }

    public void setSessionIndex(Long sessionIndex) {
        this.sessionIndex = sessionIndex;
    }

    public Long getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(Long seqNum) {
        this.seqNum = seqNum;
    }

    public Integer getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(Integer msgCode) {
        this.msgCode = msgCode;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * Replaces the creation stamp. Nothing else in the class changes it after construction.
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
