package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Creates a room; the answer is the room.
 */
public class RoomAddRequest extends ApiRequest<Room> {

    public RoomAddRequest(String requestBody, ICallback<Room> callback) {
        super(requestBody, callback);
    }

    private volatile String roomImage;

    public void setRoomImage(String roomImage) {
        this.roomImage = roomImage;
    }

    @Override
    protected Class<Room> getClassType() {
        return Room.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.ROOM_CREATE_V1;
    }
}
