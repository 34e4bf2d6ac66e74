package com.iot.cloud.sdk.util;

/** Thread helpers. */
public class ThreadUtils {

    public static void sleepSeconds(int seconds) {
        try {
            Thread.sleep(seconds * 1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
