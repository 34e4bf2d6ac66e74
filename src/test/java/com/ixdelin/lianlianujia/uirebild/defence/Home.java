package com.ixdelin.lianlianujia.uirebild.defence;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;

import java.util.List;
import java.util.Map;

import standin.CloudStandIn;

/**
 * For the device panel tests (not a test): a new user signed in through the app's screens, with a
 * device that registered with the cloud, bound through the app's signed-in SDK and put in a room,
 * and the family tab showing it.
 */
public final class Home {
    public final Launcher app;
    public final CloudStandIn cloud;
    private final String phone;
    public String iotId;

    private Home(Launcher app, String phone) {
        this.app = app;
        this.phone = phone;
        this.cloud = CloudStandIn.get();
    }

    /** A new account (password abc123), at the sign-in screen; its SDK session signed in for binding. */
    public static Home registered(String phone) throws Exception {
        Home home = new Home(Accounts.registerByPhone(phone, "abc123"), phone);
        Object[] in = new Object[1];
        IotCloudSDK.getUserManager().userLogin(phone, "abc123", "", new ISDKCallback() {
            @Override
            public void onSuccess() {
                in[0] = true;
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                in[0] = errorMessage;
            }
        });
        Sdk.await(() -> in[0] != null);
        return home;
    }

    /** The user signs in on the app's sign-in screen: the main screen opens on the family tab. */
    public Home signIn() throws Exception {
        Accounts.signIn(app, phone, "abc123");
        return this;
    }

    /** A device of productId came on line with these data points; the user binds it and puts it in a new room. */
    public Home device(int productId, String name, String mac, Map<String, String> dataPoints) throws Exception {
        String[] ids = cloud.addDevice(productId, name, mac, dataPoints);
        iotId = ids[0];
        CloudDevice device = new CloudDevice(ids[0]);
        device.setIotToken(ids[1]);
        Object[] bound = new Object[1];
        IotCloudSDK.getDeviceManager().bindDevice(device, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo info) {
                bound[0] = info;
            }

            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo info) {
                bound[0] = errorMessage;
            }
        });
        Sdk.await(() -> bound[0] != null);
        List<Family> families = Sdk.ok(IotCloudSDK.getFamilyManager()::getFamilyList);
        Room room = Sdk.ok(cb -> IotCloudSDK.getRoomManager().addRoom(families.get(0).fId, "客厅", cb));
        Object[] moved = new Object[1];
        IotCloudSDK.getRoomManager().setDeviceToRoom(device, room.id, new ISDKCallback() {
            @Override
            public void onSuccess() {
                moved[0] = true;
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                moved[0] = errorMessage;
            }
        });
        Sdk.await(() -> moved[0] != null);
        return this;
    }

    /** The user pulls the family tab down to refresh it, and waits; returns the screen. */
    public String pullToRefresh() throws Exception {
        return pullToRefresh(com.ixdelin.lianlianujia.R.id.refreshLayout);
    }

    /** The user pulls the refresh layout with that id down, and waits; returns the screen. */
    public String pullToRefresh(int id) throws Exception {
        android.support.v4.widget.SwipeRefreshLayout layout = app.top().findViewById(id);
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener listener =
                org.robolectric.util.ReflectionHelpers.getField(layout, "mListener");
        layout.setRefreshing(true);
        listener.onRefresh();
        return app.steps("wait 3000");
    }

    /** Clicks the view with that id name in the family tab's row showing the device name; returns the screen after wait ms. */
    public String clickInRow(String name, String id, int wait) throws Exception {
        android.view.View row = row(app.top().getWindow().getDecorView(), name);
        if (row == null) throw new AssertionError("no device row " + name);
        row.findViewById(app.top().getResources().getIdentifier(id, "id", app.top().getPackageName())).performClick();
        return app.steps("wait " + wait);
    }

    /** The shown row of a device list that names the device. */
    private static android.view.View row(android.view.View v, String name) {
        if (!v.isShown() || !(v instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            android.view.View c = g.getChildAt(i);
            if (v.getId() == com.ixdelin.lianlianujia.R.id.rv_device) {
                android.widget.TextView title = c.findViewById(com.ixdelin.lianlianujia.R.id.tv_device_name);
                if (title != null && name.contentEquals(title.getText())) return c;
            }
            android.view.View found = row(c, name);
            if (found != null) return found;
        }
        return null;
    }

    /** A sub-device the gateway (the last device) reports. */
    public Home sub(String subsetId, String subsetType, String name, Map<String, String> dataPoints) {
        cloud.addSubDevice(iotId, subsetId, subsetType, name, dataPoints);
        return this;
    }
}
