/*
 * Fetches the room list and unwraps the decoded RoomListJson so the caller receives only its
 * roominfo list of Room. Errors pass straight through.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.bean.json.RoomListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class RoomListRequest2 extends ApiRequest<RoomListJson> {
    public RoomListRequest2(String url, final ICallback<List<Room>> callback) {
        super(url, new ICallback<RoomListJson>() {
            @Override
            public void onSuccess(RoomListJson realData) {
                handleResult(realData);
            }

            public void handleResult(RoomListJson realData) {
                // A null body is reported as success with null rather than an empty list, so
                // callers must handle null.
                if (realData != null) {
                    callback.onSuccess(realData.roominfo);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<RoomListJson> getClassType() {
        return RoomListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/room/v1/getroom";
    }
}
