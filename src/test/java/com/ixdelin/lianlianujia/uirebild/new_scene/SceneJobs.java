package com.ixdelin.lianlianujia.uirebild.new_scene;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.ixdelin.lianlianujia.constant.Constants2;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** For the scene tests (not a test): what the cloud holds, and waiting. */
final class SceneJobs {

    private SceneJobs() {
    }

    interface Call<T> {
        void start(ICallback<T> callback);
    }

    /** The answer of one SDK call; its error fails the test. */
    static <T> T ok(Call<T> call) {
        Object[] r = new Object[1];
        call.start(new ICallback<T>() {
            @Override
            public void onSuccess(T data) {
                r[0] = data == null ? r : data;
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                r[0] = new AssertionError("SDK error " + errorMessage.getMessage());
            }
        });
        await(() -> r[0] != null);
        if (r[0] instanceof AssertionError) throw (AssertionError) r[0];
        @SuppressWarnings("unchecked") T t = (T) r[0];
        return t;
    }

    /** The scenes of the current family as the cloud holds them. */
    static List<SceneRule> scenes() {
        return ok(cb -> IotCloudSDK.getFamilyManager().getFamilySceneRuleList(Constants2.fid, cb));
    }

    /** Waits (the main looper running) until the condition holds, at most 20 s. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
