/*
 * Robolectric tests of IotCloudSDK against CloudStandIn, a server started for each test. setUp
 * clears the SDK's statics, restores its error thread if needed, starts CloudStandIn and
 * initialises the SDK; tearDown clears the statics again. Each SDK call takes an Outcome that
 * records success or error, and the test blocks on it with await. register signs up a random phone
 * number with the code CloudStandIn issued, which signs that user in. The tests cover a wrong
 * password, a refused token, an unreachable host, data-point delivery after another controller
 * closes, search timeout and work-handler delivery.
 */
package com.iot.cloud.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixdelin.lianlianujia.module.login.Sdk.await;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.CloudMessageType;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.DeviceFoundListener;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import android.os.HandlerThread;

import com.iot.cloud.sdk.util.SdkErrorUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.CloudStandIn;

/** The SDK's jobs through IotCloudSDK against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IotCloudSdkTest {

    private Application app;
    /**
     * Supplies fileUrl, the dispatch host and port, and the last verification code issued.
     */
    private CloudStandIn cloud;

    /** The outcome of one SDK call. */
    private static final class Outcome<T> implements ICallback<T>, ISDKCallback {
        /**
         * volatile so that a callback on another thread is seen by the thread waiting in await.
         */
        volatile boolean done;
        volatile T data;
        volatile ErrorMessage error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            // done is written after data, so a reader that sees done also sees data.
            done = true;
        }

        @Override
        public void onSuccess() {
            // Leaves data null, so ok() returns null for calls that report no value.
            done = true;
        }

        @Override
        public void onError(ErrorMessage error) {
            this.error = error;
            done = true;
        }

        /** Waits for the answer and fails on an error. */
        T ok() {
            await(() -> done);
            if (error != null) {
                // Turns an SDK error into a test failure that shows the error.
                throw new AssertionError("SDK error " + error);
            }
            return data;
        }

        ErrorMessage failed() {
            await(() -> done);
            // Fails the test if the call succeeded.
            assertNotNull("expected an error", error);
            return error;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Clears statics first, so that init below starts from an SDK that was never set up.
        forgetSdk();
        reviveErrorThread();
        app = RuntimeEnvironment.getApplication();
        // Started before init, so the SDK's first calls can reach it.
        cloud = CloudStandIn.start(app);
        IotCloudSDK.init(app, "YOUR_APP_ID", "YOUR_APP_TOKEN");
    }

    @After
    public void tearDown() throws Exception {
        forgetSdk();
    }

    @Test
    public void refusesAWrongPassword() {
        String phone = register("secret1");
        Outcome<Void> wrong = new Outcome<>();
        IotCloudSDK.getUserManager().userLogin(phone, "secret2", "86", wrong);
        // -211 is the code these tests expect for a wrong password.
        assertEquals(-211, wrong.failed().getCode());
    }

    @Test
    public void aRefusedTokenSignsOutAndAsksForLogin() {
        register("pw");
        final AtomicReference<Boolean> forced = new AtomicReference<>();
        IotCloudSDK.setNeedLoginListener((context, force) -> forced.set(force));
        // Keeps the user id but swaps in a token that CloudStandIn never issued.
        IotCloudSDK.setUserIdAndToken(IotCloudSDK.getUserId(), "stale");
        Outcome<List<Family>> list = new Outcome<>();
        IotCloudSDK.getFamilyManager().getFamilyList(list);
        assertEquals(-220, list.failed().getCode());
        // The need-login listener may run after the error callback, so the test waits for it
        // separately.
        await(() -> forced.get() != null);
        assertTrue(forced.get());
        // The refused token must also sign the user out, leaving id 0.
        assertEquals(0, IotCloudSDK.getUserId());
    }

    @Test
    public void anUnreachableCloudIsANetworkError() throws Exception {
        register("pw");
        int closed;
        // Binds port 0 to get a free port and closes it at once, so nothing listens there
        // afterwards.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Only the API host moves; the file URL and dispatch address stay on CloudStandIn.
        IotCloudSDK.setHostAndPort(app, "http://127.0.0.1:" + closed, cloud.fileUrl(), cloud.dispatchHost(), cloud.dispatchPort());
        Outcome<List<Family>> list = new Outcome<>();
        IotCloudSDK.getFamilyManager().getFamilyList(list);
        // -1001 is the code expected when the connection cannot be made.
        assertEquals(-1001, list.failed().getCode());
    }

    @Test
    public void aClosedPanelLeavesTheRowItsNewDataPoints() throws Exception {
        // The family tab's row and a device panel both follow the socket; the panel closes while
        // the cloud's new data points for the row wait on the main thread.
        DeviceController row = new DeviceController(49, "socket-1");
        DeviceController panel = new DeviceController(49, "socket-1");
        AtomicReference<List<MessageData>> seen = new AtomicReference<>();
        // Only the row listens for data-point updates.
        row.setDPUPdateListener(seen::set);
        // Runs any tasks the constructors posted, so the looper is idle before the update arrives.
        shadowOf(Looper.getMainLooper()).idle();
        CloudMessage update = CloudMessage.createRevMessage(49, "socket-1", CloudMessageType.TYPE_DP_REV, "", 7);
        update.sendMessageDataList = new MessageData.Builder().put("onoff", "1").build();
        // Delivers the update the way a broadcast would, in the "message" extra.
        DeviceController.onReceive(new Intent().putExtra("message", (Parcelable) update));
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s of real time until the update's task is queued on the main looper.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The panel closes while the update is still queued; the row must still receive it.
        panel.onDestroy();
        await(() -> seen.get() != null);
        assertEquals("onoff", seen.get().get(0).key);
        row.onDestroy();
    }

    @Test
    public void aSearchThatFindsNoDeviceSaysSoWhenItTimesOut() {
        AtomicReference<Boolean> none = new AtomicReference<>(false);
        // Searches for one product id with a 10,000 ms timeout.
        IotCloudSDK.getDeviceManager().startSearchDevice(java.util.Collections.singletonList(1004207603), 10000, new DeviceFoundListener() {
            @Override
            public void findDevice(CloudDevice device) {
            }

            @Override
            public void noFindDevice() {
                none.set(true);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
            }
        });
        // Moves the main looper's clock 11 s, past the timeout, so noFindDevice runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertTrue(none.get());
    }

    /** A service on the SDK's work thread, keeping the last message it was given. */
    public static class WorkService extends BaseService {
        /**
         * volatile because handleMessage runs on the work thread while the test reads from its
         * own.
         */
        volatile Message got;

        @Override
        public void handleMessage(Message msg) {
            // Copied, because the looper recycles the original once handleMessage returns.
            got = Message.obtain(msg);
        }
    }

    @Test
    public void aServiceStartedAgainGetsItsOwnWorkMessages() {
        ServiceController<WorkService> stopped = Robolectric.buildService(WorkService.class).create();
        stopped.get().initWorkHandler();
        // This service is created, given its work handler, then destroyed before the second one
        // starts.
        stopped.destroy();
        WorkService started = Robolectric.buildService(WorkService.class).create().get();
        started.initWorkHandler();
        started.mHandler.sendEmptyMessage(7);
        await(() -> started.got != null);
        assertEquals(7, started.got.what);
        // The destroyed instance must have received nothing; message 7 went only to the new
        // service.
        assertNull(stopped.get().got);
    }

    /** Registers a new phone number by the code the cloud sends; the user is then signed in. */
    private String register(String password) {
        // Gives "138" plus 8 digits: 10000000 + [0, 89999998]. Example: random 0.5 gives 54999999,
        // so "13854999999".
        String phone = "138" + (10000000 + (int) (Math.random() * 89999999));
        Outcome<Void> code = new Outcome<>();
        IotCloudSDK.getUserManager().getRegisterSMSCode(phone, "86", code);
        // Waits until the code has been sent, so lastCode below reads this number's code.
        code.ok();
        Outcome<Void> registered = new Outcome<>();
        IotCloudSDK.getUserManager().userRegister(phone, password, cloud.lastCode(), "86", registered);
        registered.ok();
        return phone;
    }

    /** The SDK keeps its state in statics; each test starts from an SDK that was never set up. */
    private static void forgetSdk() throws Exception {
        // Stops any MQTT client first, so its connection does not carry into the next test.
        if (MQTTService.mqttClient != null) {
            MQTTService.mqttClient.stop();
            MQTTService.mqttClient = null;
        }
        for (Field f : IotCloudSDK.class.getDeclaredFields()) {
            // Only non-final statics whose type lies in com.iot. packages are nulled; primitives
            // and String fields keep their values.
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType().getName().startsWith("com.iot.")) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    /**
     * The SDK's error reporter starts its thread once per process; Robolectric ends background
     * loopers after each test, so a later test of this class gives the SDK a new one.
     */
    private static void reviveErrorThread() throws Exception {
        Field f = SdkErrorUtils.class.getDeclaredField("handlerThread");
        f.setAccessible(true);
        // getLooper returns null once the thread is no longer alive, so a live thread is left
        // alone.
        if (((HandlerThread) f.get(null)).getLooper() != null) return;
        HandlerThread fresh = new HandlerThread("sdk_error");
        // Started before it is stored, so getLooper on it returns a looper.
        fresh.start();
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        // Writes the new thread into the static field through Unsafe's field base and offset.
        unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), fresh);
    }
}
