/*
 * Fetches the device list of a room, decoded into GetRoomDeviceListJson, which goes to the
 * caller's callback unchanged with no added processing.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.GetRoomDeviceListJson;
import com.iot.cloud.sdk.callback.ICallback;

public class RoomDeviceListRequest extends ApiRequest<GetRoomDeviceListJson> {


    public RoomDeviceListRequest(String url, ICallback<GetRoomDeviceListJson> callback) {
        super(url, callback);
    }

    @Override
    protected Class<GetRoomDeviceListJson> getClassType() {
        return GetRoomDeviceListJson.class;
    }


    @Override
    protected String getConfigUrl() {
        return "/room/v1/devicelist";
    }
}
