package com.fenberix.changke.net.event;

/**
 * 未读消息数
 */
public class UnReadMessageCount {

    private final int count;

    public UnReadMessageCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "UnReadMessageCount{count=" + count + '}';
    }
}
