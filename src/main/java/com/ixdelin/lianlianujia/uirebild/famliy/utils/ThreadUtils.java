package com.ixdelin.lianlianujia.uirebild.famliy.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs work on a background pool or on the main thread, now or after a delay, and one repeating
 * task that stopThread ends.
 */
public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(2);
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static final long LOOP_PERIOD_MS = 1000;
    private static ScheduledFuture<?> loopTask;

    public static void post(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        SCHEDULER.schedule(() -> POOL.execute(runnable), delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void postUI(Runnable runnable) {
        UI.post(runnable);
    }

    public static void postUIDelayed(Runnable runnable, long delayMillis) {
        UI.postDelayed(runnable, delayMillis);
    }

    /** Runs the task every second on a background thread until stopThread. */
    public static synchronized void LoopTask(Runnable runnable) {
        stopThread();
        loopTask = SCHEDULER.scheduleAtFixedRate(runnable, LOOP_PERIOD_MS, LOOP_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    public static synchronized void stopThread() {
        if (loopTask != null) {
            loopTask.cancel(false);
            loopTask = null;
        }
    }
}
