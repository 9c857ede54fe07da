package com.fenberix.changke.net.event;

/**
 * 删除作品或转发成功, type 为删除请求的类型(1 作品)
 */
public class ProOrRelayEvent {

    private final Byte type;

    public ProOrRelayEvent(Byte type) {
        this.type = type;
    }

    public Byte getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ProOrRelayEvent{type=" + type + '}';
    }
}
