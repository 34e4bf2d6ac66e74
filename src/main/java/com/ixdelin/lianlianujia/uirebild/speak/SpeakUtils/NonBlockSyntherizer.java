package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * The synthesiser set up and driven on its own thread, so that the caller never waits for it.
 */
public class NonBlockSyntherizer extends MySyntherizer {
    private final Handler tHandler;

    public NonBlockSyntherizer(Context context, final InitConfig initConfig, Handler mainHandler) {
        super(context, mainHandler);
        HandlerThread thread = new HandlerThread("NonBlockSyntherizer-thread");
        thread.start();
        tHandler = new Handler(thread.getLooper());
        tHandler.post(() -> init(initConfig));
    }

    @Override
    public int speak(final String text) {
        tHandler.post(() -> NonBlockSyntherizer.super.speak(text));
        return 0;
    }

    @Override
    public int stop() {
        tHandler.post(NonBlockSyntherizer.super::stop);
        return 0;
    }

    @Override
    public void release() {
        tHandler.post(() -> {
            NonBlockSyntherizer.super.release();
            tHandler.getLooper().quitSafely();
        });
    }
}
