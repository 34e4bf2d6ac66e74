/*
 * Keeps an in-memory device list in step with gateway events and offers device actions that wait
 * for a connection when needed. Gateway device events reach the internal callback, which updates
 * deviceList and then forwards the event to registered listeners. Each action checks
 * ConnectManager's state. When connected, it calls the gateway at once. Otherwise it stores one
 * pending action and its argument, and starts a connection unless one is already pending. The
 * success handler of the connection callback runs that action. Only one pending action is kept, so
 * a newer request made before connecting replaces an older one.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.devicemanager;

import android.content.Context;
import android.util.Log;

import com.ixdelin.connect.haiheconnectsdk.constant.Constans;
import com.ixdelin.connect.haiheconnectsdk.gateway.GatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.IGatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager.ConnectManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager.IConnectManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.DeviceControlEntry;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;

import java.util.ArrayList;

/**
 * 设备管理
 */
public class DeviceManager implements IDeviceManager {

    private static final String TAG = "DeviceManager";

    private static DeviceManager instance;

    private IGatewayManager gatewayManager;

    private IConnectManager connectManager;

    /**
     * Null until the first onDevicesInit. Until then the new, update and remove handlers ignore
     * events and getDeviceList returns null.
     */
    private ArrayList<Device> deviceList;

    private DeviceCallback callback = new DeviceCallback() {
        @Override
        public void onDevicesInit(ArrayList<Device> devicesInit) {
            // The incoming list object itself becomes the cache, so later additions and removals
            // also change the list the caller passed in.
            deviceList = devicesInit;
            int size = callbacks.size();
            for (int i = 0; i < size; i++)
                callbacks.get(i).onDevicesInit(devicesInit);
        }

        @Override
        public void onDeviceNew(ArrayList<Device> deviceNew) {
            if (deviceList == null)
                return;
            int size = deviceList.size();
            int position = -1;
            for (int i = 0; i < size; i++) {
                // Only the first MAC of the batch is checked. If it is already known, the whole
                // batch is dropped and listeners are not told. For example, with cached MACs A and
                // B, a batch [B, C] is ignored while [C, B] is appended.
                if (deviceList.get(i).deviceMac.equals(deviceNew.get(0).deviceMac)) {
                    position = i;
                    break;
                }
            }
            if (-1 == position) {
                deviceList.addAll(deviceNew);
                size = callbacks.size();
                for (int i = 0; i < size; i++)
                    callbacks.get(i).onDeviceNew(deviceNew);
            }
        }

        @Override
        public void onDeviceUpdate(ArrayList<Device> deviceUpdate, int position2) {
            if (deviceList == null)
                return;
            int size = deviceList.size();
            int position = -1;
            for (int i = 0; i < size; i++) {
                // Matches on the first updated entry. The batch then overwrites consecutive
                // entries from the match onward: a match at index 2 with three updates replaces
                // entries 2, 3 and 4. Listeners receive the found index, not position2.
                if (deviceList.get(i).isSameDevice(deviceUpdate.get(0))) {
                    position = i;
                    break;
                }
            }
            if (-1 != position) {
                size = deviceUpdate.size();
                for (int i = 0; i < size; i++)
                    deviceList.set(position + i, deviceUpdate.get(i));
                size = callbacks.size();
                for (int i = 0; i < size; i++)
                    callbacks.get(i).onDeviceUpdate(deviceUpdate, position);
            }
        }

        @Override
        public void onDeviceRemove(boolean removeByMac, String macAddress, int position, int count) {
            if (deviceList == null)
                return;
            // The incoming position and count are discarded and recomputed. When removeByMac is
            // false nothing is removed, and listeners receive -1 and 0.
            position = -1;
            count = 0;
            if (removeByMac) {
                int size = deviceList.size();
                // Finds the first entry with this MAC and counts the adjacent run that shares it.
                // For MACs [A, B, B, C] and B this gives position 1 and count 2. Entries with the
                // same MAC further on are not removed.
                for (int i = 0; i < size; i++) {
                    if (deviceList.get(i).deviceMac.equals(macAddress)) {
                        position = i;
                        count++;
                        // count the following entries with the same MAC
                        for (int j = position + 1; j < size; j++) {
                            if (deviceList.get(j).deviceMac.equals(macAddress))
                                count++;
                            else
                                break;
                        }
                        break;
                    }
                }
                if (-1 != position) {
                    // Removing at the same index repeatedly deletes the whole run, because each
                    // removal shifts the next entry into that index.
                    for (int i = 0; i < count; i++)
                        deviceList.remove(position);
                }
            }
            // Listeners are called even when nothing matched, with position -1 and count 0.
            int size = callbacks.size();
            for (int i = 0; i < size; i++)
                callbacks.get(i).onDeviceRemove(removeByMac, macAddress, position, count);
        }
    };

    private IConnectManager.ConnectCallback connectCallback = new IConnectManager.ConnectCallback() {
        @Override
        public void onSuccess() {
            // Runs the one pending action, using the argument stored when it was requested.
            // Resetting to nothing afterwards keeps a later reconnect from repeating it.
            switch (afterConnectTodoDevice) {
                case initDevice:
                    gatewayManager.getDeviceList();
                    break;
                case removeDevice:
                    gatewayManager.deviceRemove
                            (toRemoveDevice.deviceMac, toRemoveDevice.netId);
                    break;
                case controlDevice:
                    gatewayManager.deviceControl(toControlEntry);
                    break;
                case setDeviceNewAllow:
                    gatewayManager.gatewayAllow();
                    break;
            }
            afterConnectTodoDevice = AfterConnectTodoDevice.nothing;
        }

        @Override
        public void onFailure(String message) {
            Log.i(TAG, "onFailure: " + message);
            // A failed or lost connection drops the pending action, so the caller has to request
            // it again.
            afterConnectTodoDevice = AfterConnectTodoDevice.nothing;
        }

        @Override
        public void onLost(String message) {
            Log.i(TAG, "onLost: " + message);
            afterConnectTodoDevice = AfterConnectTodoDevice.nothing;
        }

    };

    private ArrayList<DeviceCallback> callbacks = new ArrayList<>();

    private AfterConnectTodoDevice afterConnectTodoDevice = AfterConnectTodoDevice.nothing;

    private DeviceControlEntry toControlEntry;

    private Device toRemoveDevice;

    /**
     * Listens to the gateway for device events and joins ConnectManager's listeners, so a pending
     * action can run when the connection succeeds.
     */
    private DeviceManager(Context context) {
        gatewayManager = GatewayManager.getInstance(context);
        gatewayManager.setDeviceCallback(callback);
        connectManager = ConnectManager.getInstance(context);
        connectManager.setConnectCallback(connectCallback);
    }

    /**
     * 单例模式
     *
     * @param context
     * @return
     */
    public static DeviceManager getInstance(Context context) {
        if (instance == null)
            synchronized (DeviceManager.class) {
                if (instance == null)
                    instance = new DeviceManager(context);
            }
        return instance;
    }

    @Override
    public ArrayList<Device> getDeviceList() {
        return deviceList;
    }

    @Override
    public void initDevice() {
        // With no connection up or pending, this connects with Constans.serveruri; the other
        // actions connect with IGatewayManager.defalutServerUri.
        switch (connectManager.getConnectState()) {
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoDevice = AfterConnectTodoDevice.initDevice;
                connectManager.connectGateway(Constans.serveruri);
                break;
            // A connection is already pending, so only the request is recorded; the success
            // handler will run it without a second connect.
            case connecting:
                afterConnectTodoDevice = AfterConnectTodoDevice.initDevice;
                break;
            case connected:
                gatewayManager.getDeviceList();
                break;
        }
    }

    @Override
    public void setDeviceCallBack(DeviceCallback deviceCallback) {
        callbacks.add(deviceCallback);
    }

    @Override
    public void removeDeviceCallBack(DeviceCallback deviceCallback) {
        callbacks.remove(deviceCallback);
    }

    @Override
    public void controlDevice(DeviceControlEntry deviceControlEntry) {
        switch (connectManager.getConnectState()) {
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoDevice = AfterConnectTodoDevice.controlDevice;
                // The entry is stored together with the action, because the success handler reads
                // it from this field.
                toControlEntry = deviceControlEntry;
                connectManager.connectGateway(IGatewayManager.defalutServerUri);
                break;
            case connecting:
                afterConnectTodoDevice = AfterConnectTodoDevice.controlDevice;
                toControlEntry = deviceControlEntry;
                break;
            case connected:
                gatewayManager.deviceControl(deviceControlEntry);
                break;
        }
    }

    @Override
    public void setDeviceNewAllow() {
        switch (connectManager.getConnectState()) {
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoDevice = AfterConnectTodoDevice.setDeviceNewAllow;
                connectManager.connectGateway(IGatewayManager.defalutServerUri);
                break;
            case connecting:
                afterConnectTodoDevice = AfterConnectTodoDevice.setDeviceNewAllow;
                break;
            case connected:
                gatewayManager.gatewayAllow();
                break;
        }
    }

    @Override
    public void removeDevice(Device device) {
        switch (connectManager.getConnectState()) {
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoDevice = AfterConnectTodoDevice.removeDevice;
                // The device is kept until connection succeeds; only its MAC and netId are then
                // sent.
                toRemoveDevice = device;
                connectManager.connectGateway(IGatewayManager.defalutServerUri);
                break;
            case connecting:
                afterConnectTodoDevice = AfterConnectTodoDevice.removeDevice;
                toRemoveDevice = device;
                break;
            case connected:
                gatewayManager.deviceRemove(device.deviceMac, device.netId);
                break;
        }
    }
}
