package com.fenberix.changke.util;

import java.util.concurrent.atomic.AtomicLong;

/** Sequence numbers of live-chat signals: 1, 2, 3 … per process. */
public class SequenceUtil {

    private static final AtomicLong seq = new AtomicLong();

    public static Long nextSeqNum() {
        return seq.incrementAndGet();
    }
}
