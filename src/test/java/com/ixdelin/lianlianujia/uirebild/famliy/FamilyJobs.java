package com.ixdelin.lianlianujia.uirebild.famliy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.api.MQTTService;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.CloudStandIn;

/**
 * For the family tests (not a test): a new user signed in to the cloud stand-in through the SDK,
 * its MQTT service run as the system would, a device bound to that user, views that record what the presenters tell them, and waiting.
 */
final class FamilyJobs {
    CloudStandIn cloud;
    Family family;

    /** Each call a view got: method name, then its arguments. */
    final List<Object[]> told = new ArrayList<>();

    static FamilyJobs signIn() throws Exception {
        Object mqtt = ReflectionHelpers.getStaticField(MQTTService.class, "mqttClient");
        if (mqtt != null) {
            ReflectionHelpers.callInstanceMethod(mqtt, "stop");
            ReflectionHelpers.setStaticField(MQTTService.class, "mqttClient", null);
        }
        for (Field f : IotCloudSDK.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                    && f.getType().getName().startsWith("com.iot.")) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        FamilyJobs jobs = new FamilyJobs();
        Application app = RuntimeEnvironment.getApplication();
        jobs.cloud = CloudStandIn.start(app);
        IotCloudSDK.init(app, "YOUR_APP_ID", "YOUR_APP_TOKEN");
        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        Object[] r = new Object[1];
        IotCloudSDK.getUserManager().getRegisterSMSCode(phone, "86", done(r));
        await(() -> r[0] != null);
        r[0] = null;
        IotCloudSDK.getUserManager().userRegister(phone, "pw1234", jobs.cloud.lastCode(), "86", done(r));
        await(() -> r[0] != null);
        List<Family> families = jobs.ok(IotCloudSDK.getFamilyManager()::getFamilyList);
        jobs.family = families.get(0);
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (MQTTService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(MQTTService.class, intent).create().startCommand(0, 1);
                await(() -> ReflectionHelpers.callInstanceMethod(ReflectionHelpers.callInstanceMethod(
                        ReflectionHelpers.getStaticField(MQTTService.class, "mqttClient"), "getMqttStatus"), "isSubscribed"));
            }
        }
        return jobs;
    }

    /** A device of productId that came on line with these data points, bound to the user. */
    CloudDevice bind(int productId, String name, Map<String, String> dataPoints) {
        String[] ids = cloud.addDevice(productId, name, "ac:cf:23:00:00:0" + told.size(), dataPoints);
        CloudDevice device = new CloudDevice(ids[0]);
        device.setIotToken(ids[1]);
        BindDeviceInfo[] bound = new BindDeviceInfo[1];
        IotCloudSDK.getDeviceManager().bindDevice(device, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo info) {
                bound[0] = info;
            }

            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo info) {
                throw new AssertionError(errorMessage);
            }
        });
        await(() -> bound[0] != null);
        return bound[0].singleinfo;
    }

    /** The device's data points as the cloud holds them now. */
    Map<String, String> dataOf(CloudDevice device) {
        return ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(device, cb));
    }

    interface Call<T> {
        void start(ICallback<T> callback);
    }

    <T> T ok(Call<T> call) {
        Object[] r = new Object[2];
        call.start(new ICallback<T>() {
            @Override
            public void onSuccess(T data) {
                r[0] = data;
                r[1] = true;
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                r[0] = errorMessage;
                r[1] = false;
            }
        });
        await(() -> r[1] != null);
        if (!(Boolean) r[1]) throw new AssertionError("SDK error " + r[0]);
        @SuppressWarnings("unchecked") T t = (T) r[0];
        return t;
    }

    /** A view of type view that records every call in told. */
    <V> V view(Class<V> view) {
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == args[0] : 0;
            synchronized (told) {
                Object[] call = new Object[1 + (args == null ? 0 : args.length)];
                call[0] = m.getName();
                if (args != null) System.arraycopy(args, 0, call, 1, args.length);
                told.add(call);
            }
            return null;
        }));
    }

    /** Waits until the view was told name, and returns that call. */
    Object[] awaitTold(String name) {
        Object[][] found = new Object[1][];
        await(() -> {
            synchronized (told) {
                for (Object[] c : told) if (c[0].equals(name)) found[0] = c;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static ISDKCallback done(Object[] r) {
        return new ISDKCallback() {
            @Override
            public void onSuccess() {
                r[0] = true;
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                throw new AssertionError(errorMessage);
            }
        };
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
