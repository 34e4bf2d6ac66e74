/*
 * Keeps an in-memory device list backed by shared preferences: an empty list is filled from the
 * stored copy on read, and each change rewrites the stored copy. All public methods synchronize on
 * the class.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommonCache {

    /**
     * Shared-preferences key used by every write and by the lazy load.
     */
    private static final String DEVICE_LIST_KEY = "cached_device_list";
    static volatile List<CloudDevice> sCachedDeviceList = new CopyOnWriteArrayList<>();

    /**
     * Reloads from storage whenever the in-memory list is empty, so after cleanAll, or while
     * nothing is stored, each call reads preferences again. Returns the live list, not a copy, so
     * changes made through it aren't persisted.
     */
    public static synchronized List<CloudDevice> getCachedDeviceList() {

        if (sCachedDeviceList == null || sCachedDeviceList.size() == 0) {
            if (sCachedDeviceList == null) {
                sCachedDeviceList = new CopyOnWriteArrayList<>();
            }
            Object object = getLocal(DEVICE_LIST_KEY);
            try {
                List<CloudDevice> list = (List<CloudDevice>) object;
                if (list != null && list.size() > 0) {
                    sCachedDeviceList.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sCachedDeviceList;
    }

    /**
     * Clears and refills the existing list object, so references returned earlier see the new
     * contents, then saves the whole list.
     */
    public static synchronized void setCachedDeviceList(List<CloudDevice> deviceList) {
        sCachedDeviceList.clear();
        sCachedDeviceList.addAll(deviceList);
        try {
            storeLocal(DEVICE_LIST_KEY, sCachedDeviceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void removeDevice(CloudDevice device) {
        sCachedDeviceList.remove(device);
        try {
            storeLocal(DEVICE_LIST_KEY, sCachedDeviceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by CloudDevice.equals: a new device is appended, while a matching one is updated in
     * place through updateThis, which keeps the cached object.
     */
    public static synchronized void setCachedDevice(CloudDevice device) {
        int index = sCachedDeviceList.indexOf(device);
        if (index < 0) {
            sCachedDeviceList.add(device);
        } else {
            sCachedDeviceList.get(index).updateThis(device);
        }
        try {
            storeLocal(DEVICE_LIST_KEY, sCachedDeviceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void storeLocal(String name, Object value) {
        SharedPreferencesUtils.save(IotCloudSDK.getContext(), name, value);
    }

    private static Object getLocal(String name) {
        return SharedPreferencesUtils.get(IotCloudSDK.getContext(), name);
    }

    /**
     * Only swaps in a new empty list; the stored copy stays, so the next getCachedDeviceList call
     * loads it back.
     */
    public static synchronized void cleanAll() {
        sCachedDeviceList = new CopyOnWriteArrayList<>();
    }

}
