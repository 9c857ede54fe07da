package com.fenberix.changke.utils;

import java.util.concurrent.atomic.AtomicLong;

/** A thread-safe counter. */
public class AtomicCounter {

    private final AtomicLong value = new AtomicLong();

    /** Adds one and returns the new value. */
    public long increment() {
        return value.incrementAndGet();
    }
}
