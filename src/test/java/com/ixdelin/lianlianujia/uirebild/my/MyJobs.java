package com.ixdelin.lianlianujia.uirebild.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.uirebild.MainActivity;
import com.iot.cloud.sdk.api.MQTTService;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.CloudStandIn;
import standin.StandIns;

/** What the "my" job tests share: a signed-in user on the stand-ins, and screen steps. */
final class MyJobs {
    static CloudStandIn cloud;
    static String phone;
    static final String PASSWORD = "abc12345";

    private MyJobs() {
    }

    /**
     * From the start: the terms accepted, a new account (password abc123, made through the SDK the
     * app set up, as the register screen makes it) signed in on the sign-in screen, and on the main
     * screen the my tab open with its guide closed.
     */
    static Launcher mine(String phone) throws Exception {
        return mine(phone, null);
    }

    /** The same, with devices bound (by devices, through the SDK) before the sign-in. */
    static Launcher mine(String phone, Runnable devices) throws Exception {
        Launcher app = Launcher.quiet("", "");
        app.steps("click tv_agree; wait 300");
        call(cb -> IotCloudSDK.getUserManager().getRegisterSMSCode(phone, "86", cb));
        call(cb -> IotCloudSDK.getUserManager().userRegister(phone, "abc123", CloudStandIn.get().lastCode(), "86", cb));
        if (devices != null) {
            devices.run();
        }
        app.steps("type actv_phone " + phone + "; type edit_password abc123; click checkbox; click bt_login");
        until(app, () -> app.top() instanceof MainActivity);
        app.steps("wait 300; click rbTabMine; click 在这里管理家庭");
        return app;
    }

    /** A device of productId that came on line (the cloud stand-in plays it) bound to the signed-in user; its iotId. */
    static String bind(int productId, String name, String mac, java.util.Map<String, String> dataPoints) {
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
        // as a user puts it in a room of the family (the family tab lists devices by room)
        List<Family> families = ok(IotCloudSDK.getFamilyManager()::getFamilyList);
        Room room = ok(cb -> IotCloudSDK.getRoomManager().addRoom(families.get(0).fId, "客厅", cb));
        call(cb -> IotCloudSDK.getRoomManager().setDeviceToRoom(device, room.id, cb));
        return ids[0];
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

    /** Lets time pass in the app, a fifth of a second at a time, until the condition holds (10 s at most). */
    static void until(Launcher app, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            app.steps("wait 200");
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out on " + app.steps(""));
        }
    }

    /** Starts the stand-ins and signs a newly registered user in, as the login screen leaves it. */
    static void signIn() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start(RuntimeEnvironment.getApplication());
        // Constants2 reads the app's base URL once; the SDK's start clears the settings file it is in
        if (Constants2.API_URL.isEmpty()) {
            throw new AssertionError("no app API URL");
        }
        forgetSdk();
        IotCloudSDK.init(RuntimeEnvironment.getApplication(), "YOUR_APP_ID", "YOUR_APP_TOKEN");
        // the SDK's start clears its settings; point it at the stand-in again
        CloudStandIn.start(RuntimeEnvironment.getApplication());
        phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        call(cb -> IotCloudSDK.getUserManager().getRegisterSMSCode(phone, "86", cb));
        call(cb -> IotCloudSDK.getUserManager().userRegister(phone, PASSWORD, cloud.lastCode(), "86", cb));
        call(cb -> IotCloudSDK.getUserManager().userLogin(phone, PASSWORD, "86", cb));
        Constants2.pid = IotCloudSDK.getUserId();
        SharedPreferencesMgr.setString("pid", String.valueOf(Constants2.pid));
    }

    interface Call {
        void run(ISDKCallback callback);
    }

    /** Runs one SDK call and fails on its error. */
    static void call(Call call) {
        ErrorMessage[] error = new ErrorMessage[1];
        boolean[] done = new boolean[1];
        call.run(new ISDKCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(ErrorMessage e) {
                error[0] = e;
                done[0] = true;
            }
        });
        await(() -> done[0]);
        if (error[0] != null) {
            throw new AssertionError("SDK error " + error[0]);
        }
    }

    static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtras(extras == null ? new Bundle() : extras);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller.get();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screens activity started since the last call, by class name. */
    static java.util.List<String> started(Activity screen) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity()) {
            if (i.getComponent() != null) {
                names.add(i.getComponent().getClassName());
            }
        }
        return names;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits, running the main looper, until the last toast shows text. */
    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The SDK keeps its state in statics; each test starts from an SDK that was never set up. */
    private static void forgetSdk() throws Exception {
        Field client = MQTTService.class.getDeclaredField("mqttClient");
        client.setAccessible(true);
        if (client.get(null) != null) {
            client.get(null).getClass().getMethod("stop").invoke(client.get(null));
            client.set(null, null);
        }
        for (Field f : IotCloudSDK.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType().getName().startsWith("com.iot.")) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }
}
