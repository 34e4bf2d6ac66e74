package com.ixdelin.lianlianujia.uirebild.my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.uirebild.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.CloudStandIn;

/** What the "my" job tests share: the app from its start up to the my tab, devices bound, SDK calls. */
final class MyJobs {

    private MyJobs() {
    }

    /** From the start: see {@link #mine(String, Runnable, String...)}, with no devices. */
    static Launcher mine(String phone) throws Exception {
        return mine(phone, null);
    }

    /**
     * From the start: the terms accepted, a new account (password abc123, made through the SDK the
     * app set up, as the register screen makes it; first the other accounts, then devices bound to
     * it by devices) signed in on the sign-in screen, and on the main screen the my tab open with
     * its guide closed.
     */
    static Launcher mine(String phone, Runnable devices, String... others) throws Exception {
        Launcher app = Launcher.quiet("", "");
        app.steps("click tv_agree; wait 300");
        for (String other : others) {
            register(other);
        }
        register(phone);
        if (devices != null) {
            devices.run();
        }
        app.steps("type actv_phone " + phone + "; type edit_password abc123; click checkbox; click bt_login");
        for (int i = 0; i < 50 && !(app.top() instanceof MainActivity); i++) {
            app.steps("wait 200");
        }
        app.steps("wait 300; click rbTabMine; click 在这里管理家庭");
        return app;
    }

    private static void register(String phone) {
        call(cb -> IotCloudSDK.getUserManager().getRegisterSMSCode(phone, "86", cb));
        call(cb -> IotCloudSDK.getUserManager().userRegister(phone, "abc123", CloudStandIn.get().lastCode(), "86", cb));
    }

    /**
     * A device of productId that came on line (the cloud stand-in plays it), bound to the user
     * signed in to the SDK and put in a new room of the user's family; its iotId.
     */
    static String bind(int productId, String name, String mac, Map<String, String> dataPoints) {
        String[] ids = CloudStandIn.get().addDevice(productId, name, mac, dataPoints);
        CloudDevice device = new CloudDevice(ids[0]);
        device.setIotToken(ids[1]);
        boolean[] bound = new boolean[1];
        IotCloudSDK.getDeviceManager().bindDevice(device, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo info) {
                bound[0] = true;
            }

            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo info) {
                throw new AssertionError(errorMessage);
            }
        });
        await(() -> bound[0]);
        // the family tab lists devices by room
        List<Family> families = ok(IotCloudSDK.getFamilyManager()::getFamilyList);
        Room room = ok(cb -> IotCloudSDK.getRoomManager().addRoom(families.get(0).fId, "客厅", cb));
        call(cb -> IotCloudSDK.getRoomManager().setDeviceToRoom(device, room.id, cb));
        return ids[0];
    }

    interface Call {
        void run(ISDKCallback callback);
    }

    /** Runs one SDK call and fails on its error. */
    static void call(Call call) {
        ok(cb -> call.run(new ISDKCallback() {
            @Override
            public void onSuccess() {
                cb.onSuccess(null);
            }

            @Override
            public void onError(ErrorMessage e) {
                cb.onError(e);
            }
        }));
    }

    interface Get<T> {
        void start(ICallback<T> callback);
    }

    /** Runs one SDK call and returns its answer; fails on its error. */
    static <T> T ok(Get<T> call) {
        Object[] r = new Object[2];
        call.start(new ICallback<T>() {
            @Override
            public void onSuccess(T data) {
                r[0] = data;
                r[1] = true;
            }

            @Override
            public void onError(ErrorMessage e) {
                r[1] = e;
            }
        });
        await(() -> r[1] != null);
        if (r[1] instanceof ErrorMessage) {
            throw new AssertionError("SDK error " + r[1]);
        }
        @SuppressWarnings("unchecked")
        T data = (T) r[0];
        return data;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits, running the main looper, until the condition holds (20 s at most). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
