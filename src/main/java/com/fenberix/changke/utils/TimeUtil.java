/*
 * getElapsedTime returns whatever timerA's increment call yields.
 */
package com.fenberix.changke.utils;

/**
 * 计算时间
 */
public class TimeUtil {

    // 计时器
    private static AtomicCounter timerA = new AtomicCounter();
    private static AtomicCounter timerB = new AtomicCounter();

    public static long getElapsedTime() {
        return timerA.increment();
    }
}
