package com.ixdelin.lianlianujia.uirebild.daily;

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

import java.util.List;
import java.util.Map;

import standin.CloudStandIn;

/**
 * For the devices3 tests (not a test): a new account whose family has a room with one device in
 * it, as the user set up before (the device came on line, was bound and put in the room), then
 * signed in through the app: the main screen is on top, listing the device.
 */
public final class Home {
    public final Launcher app;
    public final CloudDevice device;

    private Home(Launcher app, CloudDevice device) {
        this.app = app;
        this.device = device;
    }

    public static Home signedInWith(String phone, int productId, String name, Map<String, String> dataPoints) throws Exception {
        Launcher app = Accounts.registerByPhone(phone, "abc123");
        Family family = (Family) call(app, cb -> IotCloudSDK.getFamilyManager().getFamilyList(list(cb)));
        @SuppressWarnings("unchecked")
        List<Room> rooms = (List<Room>) call(app, cb -> IotCloudSDK.getFamilyManager().getRoomListByFamily(family.fId, all(cb)));
        Room room = rooms.isEmpty() ? (Room) call(app, cb -> IotCloudSDK.getRoomManager().addRoom(family.fId, "客厅", all(cb))) : rooms.get(0);
        String[] ids = CloudStandIn.get().addDevice(productId, name, "ac:cf:23:00:12:" + phone.substring(9), dataPoints);
        CloudDevice device = new CloudDevice(ids[0]);
        device.setIotToken(ids[1]);
        call(app, cb -> IotCloudSDK.getDeviceManager().bindDevice(device, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo info) {
                cb[0] = info;
            }

            @Override
            public void onError(ErrorMessage e, BindDeviceInfo info) {
                cb[0] = new AssertionError(e.getMessage());
            }
        }));
        call(app, cb -> IotCloudSDK.getRoomManager().setDeviceToRoom(device, room.id, new ISDKCallback() {
            @Override
            public void onSuccess() {
                cb[0] = room;
            }

            @Override
            public void onError(ErrorMessage e) {
                cb[0] = new AssertionError(e.getMessage());
            }
        }));
        Accounts.signIn(app, phone, "abc123");
        return new Home(app, device);
    }

    /** The device's data points as the cloud holds them now. */
    @SuppressWarnings("unchecked")
    public Map<String, String> data() throws Exception {
        return (Map<String, String>) call(app, cb -> IotCloudSDK.getDeviceManager().getAllLatestData(device, all(cb)));
    }

    public interface Call {
        void start(Object[] cb);
    }

    /** Starts the SDK call (it puts its answer in cb[0]) and lets the app run until it answered. */
    public static Object call(Launcher app, Call call) throws Exception {
        Object[] cb = new Object[1];
        call.start(cb);
        for (int i = 0; cb[0] == null && i < 100; i++) app.steps("wait 100");
        if (cb[0] == null || cb[0] instanceof AssertionError) throw new AssertionError("SDK: " + cb[0]);
        return cb[0];
    }

    public static ISDKCallback done(Object[] cb) {
        return new ISDKCallback() {
            @Override
            public void onSuccess() {
                cb[0] = true;
            }

            @Override
            public void onError(ErrorMessage e) {
                cb[0] = new AssertionError(e.getMessage());
            }
        };
    }

    public static <T> ICallback<T> all(Object[] cb) {
        return new ICallback<T>() {
            @Override
            public void onSuccess(T t) {
                cb[0] = t;
            }

            @Override
            public void onError(ErrorMessage e) {
                cb[0] = new AssertionError(e.getMessage());
            }
        };
    }

    private static ICallback<List<Family>> list(Object[] cb) {
        return new ICallback<List<Family>>() {
            @Override
            public void onSuccess(List<Family> families) {
                cb[0] = families.get(0);
            }

            @Override
            public void onError(ErrorMessage e) {
                cb[0] = new AssertionError(e.getMessage());
            }
        };
    }
}
