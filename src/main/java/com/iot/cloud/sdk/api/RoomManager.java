/*
 * Declares room operations for a family id (fId) and a room id (rId). Calls that yield data report
 * through ICallback; the rest report through ISDKCallback. The one default method wraps the
 * ISDKCallback form of setDeviceToRoom so that callers using CCResult get the device and room back
 * with each outcome.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.CCResult;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;

import java.io.File;
import java.util.List;

/** The rooms of the user's families and their devices. */
public interface RoomManager {

    Cancelable addRoom(int fId, String roomName, ICallback<Room> callback);

    /**
     * Same as the other addRoom, but also takes an image file for the room; modifyRoom has the
     * same pair of forms.
     */
    Cancelable addRoom(int fId, String roomName, File roomImageFile, ICallback<Room> callback);

    Cancelable delRoom(int rId, ISDKCallback callback);

    Cancelable setDeviceToRoom(CloudDevice device, int rId, ISDKCallback callback);

    /** Moves the device to the room; the result names the device and the room it went to. */
    default Cancelable setDeviceToRoom(final CloudDevice device, final int rId, final CCResult<?> result) {
        // Delegates to the ISDKCallback overload, so an implementation only has to provide that
        // one.
        return setDeviceToRoom(device, rId, new ISDKCallback() {
            @Override
            public void onSuccess() {
                result.onSuccess(device, rId);
            }

            @Override
            public void onError(ErrorMessage error) {
                // Passes on only the code, as decimal text (a code of 1001 becomes "1001"); the
                // error's message is dropped.
                result.onError(device, String.valueOf(error.getCode()));
            }
        });
    }

    Cancelable getRoomList(ICallback<List<Room>> callback);

    Cancelable modifyRoom(int rId, String roomName, ISDKCallback callback);

    Cancelable modifyRoom(int rId, String roomName, File roomImageFile, ISDKCallback callback);

    Cancelable getDeviceList(int rId, ICallback<List<CloudDevice>> callback);
}
