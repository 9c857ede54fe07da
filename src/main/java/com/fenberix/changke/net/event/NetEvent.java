package com.fenberix.changke.net.event;

/**
 * 网络连接状态事件, TcpConnection 在连接打开时发出 type 1.
 */
public class NetEvent {

    /** 1: 连接已打开 */
    private final int type;

    public NetEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "NetEvent{type=" + type + '}';
    }
}
