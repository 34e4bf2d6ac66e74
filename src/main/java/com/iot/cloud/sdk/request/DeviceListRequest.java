/*
 * Fetches the device list from Urls.GET_DEVICE_LIST_URL as a DeviceListJson. Before the caller
 * sees it, the adapter may pass the distinct non-empty device locations to
 * IotCloudSDK.registerDeviceLocation. The caller always receives the answer unchanged, whether or
 * not that step ran.
 */
package com.iot.cloud.sdk.request;

import android.text.TextUtils;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.User;
import com.iot.cloud.sdk.bean.json.DeviceListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Lists the devices of the given user. When push is registered, the places of the devices are
 * registered as push tags (the caller registers none when the list fails).
 */
public class DeviceListRequest extends ApiRequest<DeviceListJson> {

    public DeviceListRequest(final User user, String requestBody, final ICallback<DeviceListJson> callback) {
        super(requestBody, new ICallback<DeviceListJson>() {
            @Override
            public void onSuccess(DeviceListJson data) {
                // All four must hold: an answer, its listinfo, a non-null user and a stored
                // registration id that is not empty. If any one fails, registration is skipped
                // silently. The user is only checked for null and is not otherwise read.
                if (data != null && data.listinfo != null && user != null
                        && !TextUtils.isEmpty(SharedPreferencesUtils.getRegistratioinId(IotCloudSDK.getContext()))) {
                    // A HashSet drops duplicates. For example, devices located in Kitchen, Kitchen
                    // and Hall give two entries.
                    Set<String> locations = new HashSet<>();
                    for (CloudDevice device : data.listinfo) {
                        // TextUtils.isEmpty is true for both null and "", so devices without a
                        // location are skipped.
                        if (!TextUtils.isEmpty(device.location)) {
                            locations.add(device.location);
                        }
                    }
                    // This runs even when no device has a location, in which case it gets an empty
                    // set.
                    IotCloudSDK.registerDeviceLocation(locations);
                }
                // Registration runs first, and this call follows it on the same path.
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<DeviceListJson> getClassType() {
        return DeviceListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_DEVICE_LIST_URL;
    }
}
