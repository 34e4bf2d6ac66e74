package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The synthesiser set up and driven on a worker thread, so that the caller never waits for it.
 * Every instance drives the one process-wide engine on the same thread, so that a release and a
 * later set-up run in the order they were asked for.
 */
public class NonBlockSyntherizer extends MySyntherizer {
    private static HandlerThread thread;
    private final Handler tHandler;

    public NonBlockSyntherizer(Context context, final InitConfig initConfig, Handler mainHandler) {
        super(context, mainHandler);
        tHandler = new Handler(worker());
        tHandler.post(() -> init(initConfig));
    }

    private static synchronized Looper worker() {
        if (thread == null) {
            thread = new HandlerThread("NonBlockSyntherizer-thread");
            thread.start();
        }
        return thread.getLooper();
    }

    @Override
    public int speak(final String text) {
        tHandler.post(() -> NonBlockSyntherizer.super.speak(text));
        return 0;
    }

    @Override
    public int pause() {
        tHandler.post(NonBlockSyntherizer.super::pause);
        return 0;
    }

    @Override
    public int resume() {
        tHandler.post(NonBlockSyntherizer.super::resume);
        return 0;
    }

    @Override
    public int stop() {
        tHandler.post(NonBlockSyntherizer.super::stop);
        return 0;
    }

    @Override
    public void release() {
        tHandler.post(NonBlockSyntherizer.super::release);
    }
}
