/*
 * Integer read-state codes stored with each push record: 0 unread, 1 read.
 */
package com.fenberix.changke.push;

/**
 * 推送提示状态
 */
public final class PushState {

    /**
     * 已读状态管理
     */
    public static final class ReadState {
        public static final Integer UNREAD = 0;
        public static final Integer READ = 1;
    }
}
