package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.RoomListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Lists the rooms of a family.
 */
public class RoomListRequest extends ApiRequest<RoomListJson> {

    public RoomListRequest(String requestBody, ICallback<RoomListJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<RoomListJson> getClassType() {
        return RoomListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_FAMILY_ROOM_LIST;
    }
}
