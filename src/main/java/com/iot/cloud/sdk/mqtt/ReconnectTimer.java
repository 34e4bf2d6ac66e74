package com.iot.cloud.sdk.mqtt;

/** Back-off of the reconnect attempts: 1 s, then doubled each time, at most 60 s. */
public class ReconnectTimer {

    private static final int FIRST = 1000;
    private static final int MAX = 60 * 1000;

    private int delay;

    /** The delay of the next attempt; it becomes the current delay. */
    public synchronized int nextDelay() {
        delay = delay == 0 ? FIRST : Math.min(delay * 2, MAX);
        return delay;
    }

    public synchronized int currentDelay() {
        return delay;
    }

    public synchronized void reset() {
        delay = 0;
    }
}
