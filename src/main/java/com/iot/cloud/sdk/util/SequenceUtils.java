/*
 * Hands out increasing int sequence numbers starting at 1 from a process-wide atomic counter.
 */
package com.iot.cloud.sdk.util;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceUtils {
    private static final AtomicInteger sSequence = new AtomicInteger(1);

    public static int getSequence() {
        final int seq = sSequence.getAndIncrement();

        // When the value handed out reaches Integer.MAX_VALUE, the counter is set back to it, so
        // later calls keep returning Integer.MAX_VALUE instead of wrapping to negative numbers.
        if (seq >= Integer.MAX_VALUE) {
            sSequence.set(seq);
        }

        return seq;
    }

}
