/*
 * Immutable record of a pending timeout: a message id, an expiry time and an object to hand back
 * on timeout, all fixed by the constructor with no later setters.
 */
package com.fenberix.changke.net.event;

public class TimeoutEvent {

    private final long expireTime;
    /** 超时默认返回对象 **/
    private final Object defaultObject;
    private final Byte msgId;

    public TimeoutEvent(Byte msgId, long expireTime, Object defaultObject) {

        this.expireTime = expireTime;
        this.defaultObject = defaultObject;
        this.msgId = msgId;
    }

    public Object getDefaultObject() {

        return defaultObject;
    }

    /**
     * 获取超时到期时间
     */
    public long getExpireTime() {

        return expireTime;
    }

    public Byte getMsgId() {

        return msgId;
    }

}
