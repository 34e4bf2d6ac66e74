package com.ixdelin.lianlianujia.module.infrared_housekeeper;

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
import com.ixdelin.lianlianujia.module.login.Accounts;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.CloudStandIn;

/**
 * For the device tests (not a test): a new account whose device came on line and was bound and
 * put in a room (what the add-device screens end with), then signed in: the main screen is on top.
 */
public final class DeviceInRoom {
    public static String iotId;

    private DeviceInRoom() {
    }

    public static Launcher signedInWith(String phone, int productId, String name, String mac,
                                        Map<String, String> dataPoints) throws Exception {
        Launcher app = Accounts.registerByPhone(phone, "abc123");
        String[] ids = CloudStandIn.get().addDevice(productId, name, mac, dataPoints);
        iotId = ids[0];
        CloudDevice device = new CloudDevice(ids[0]);
        device.setIotToken(ids[1]);
        Object[] r = new Object[1];
        IotCloudSDK.getDeviceManager().bindDevice(device, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo info) {
                r[0] = info;
            }

            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo info) {
                r[0] = errorMessage;
            }
        });
        await(r);
        List<Family> families = call(IotCloudSDK.getFamilyManager()::getFamilyList);
        Room room = call(cb -> IotCloudSDK.getRoomManager().addRoom(families.get(0).fId, "客厅", cb));
        r[0] = null;
        IotCloudSDK.getRoomManager().setDeviceToRoom(device, room.id, new ISDKCallback() {
            @Override
            public void onSuccess() {
                r[0] = true;
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                r[0] = errorMessage;
            }
        });
        await(r);
        Accounts.signIn(app, phone, "abc123");
        return app;
    }

    /** The device's data points as the cloud holds them now. */
    public static Map<String, String> data() throws Exception {
        return call(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(new CloudDevice(iotId), cb));
    }

    interface Call<T> {
        void start(ICallback<T> callback);
    }

    private static <T> T call(Call<T> call) throws Exception {
        Object[] r = new Object[1];
        call.start(new ICallback<T>() {
            @Override
            public void onSuccess(T data) {
                r[0] = data;
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                r[0] = errorMessage;
            }
        });
        await(r);
        @SuppressWarnings("unchecked") T t = (T) r[0];
        return t;
    }

    private static void await(Object[] r) throws Exception {
        for (int i = 0; i < 200 && r[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        if (r[0] == null || r[0] instanceof ErrorMessage) throw new AssertionError("cloud: " + r[0]);
    }
}
