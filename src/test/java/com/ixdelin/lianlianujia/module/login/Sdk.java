package com.ixdelin.lianlianujia.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: waits for the app's background work, and runs one cloud SDK call to its answer. */
public final class Sdk {

    private Sdk() {
    }

    public interface Get<T> {
        void start(ICallback<T> callback);
    }

    public interface Call {
        void start(ISDKCallback callback);
    }

    /** Runs one SDK call and returns its answer; its error fails the test. */
    public static <T> T ok(Get<T> call) {
        Object[] r = new Object[2];
        call.start(new ICallback<T>() {
            @Override
            public void onSuccess(T data) {
                r[0] = data;
                r[1] = true;
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                r[1] = errorMessage;
            }
        });
        await(() -> r[1] != null);
        if (r[1] instanceof ErrorMessage) {
            throw new AssertionError("SDK error " + ((ErrorMessage) r[1]).getMessage());
        }
        @SuppressWarnings("unchecked") T data = (T) r[0];
        return data;
    }

    /** Runs one SDK call that answers with no data; its error fails the test. */
    public static void call(Call call) {
        ok(cb -> call.start(new ISDKCallback() {
            @Override
            public void onSuccess() {
                cb.onSuccess(null);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                cb.onError(errorMessage);
            }
        }));
    }

    /** Waits, the main looper running with real time, until the condition holds (20 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
