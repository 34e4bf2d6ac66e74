/*
 * Implements the room operations against the cloud API: adding, renaming, deleting and listing
 * rooms, assigning a device to a room and listing a room's devices. Each method checks its
 * arguments, builds a JSON body that starts with the current user's data, and wraps the caller's
 * callback in a request object. It then starts that request with the inherited logoutOnFailure
 * flag and returns it as a Cancelable. The overloads that take an image file upload the image
 * first, choosing one of two uploaders by the configured API host. Only after the upload succeeds
 * do they put the returned image URL into the request body and send it. Results are adapted on the
 * way back: added rooms get the caller's fId and name, and a null room list or device wrapper
 * becomes an empty list.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.RoomAddRequest;
import com.iot.cloud.sdk.request.RoomDeviceListRequest;
import com.iot.cloud.sdk.request.RoomListRequest2;
import com.iot.cloud.sdk.request.RoomModifyDeviceRequest;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.bean.UploadFile;
import com.iot.cloud.sdk.bean.UploadFileOld;
import com.iot.cloud.sdk.bean.json.GetRoomDeviceListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * getCurrentUser and logoutOnFailure come from UserSessionBase; every body built here begins with
 * putDataUser(getCurrentUser()), and every request is started with logoutOnFailure.
 */
public class RoomManagerImpl extends UserSessionBase implements RoomManager {

    /**
     * The flag is handed unchanged to UserSessionBase.
     */
    public RoomManagerImpl(boolean autoLogoutIfTokenExpire) {
        super(autoLogoutIfTokenExpire);
    }

    @Override
    public Cancelable addRoom(int fId, String roomName, ICallback<Room> callback) {
        // When isParamEmpty flags the callback, fId or roomName, this returns null and sends
        // nothing, so callers must handle a null Cancelable.
        if (CheckParamUtils.isParamEmpty(callback, fId, roomName)) {
            return null;
        }
        RequestJson formBody = RequestJson.create().putDataUser(getCurrentUser()).putData("roomName", roomName);
        // fId is sent only when positive; with fId 0 the body carries just the user data and
        // roomName.
        if (fId > 0) formBody.putData("fId", fId);
        String requestBody = formBody.toString();
        // A raw ICallback lets the untyped request result be cast to Room here before it reaches
        // the caller's typed callback.
        final RoomAddRequest request = new RoomAddRequest(requestBody, new ICallback() {
            @Override
            public void onSuccess(Object object) {
                handleRoom((Room) object);
            }

            // Overwrites the returned room's fId and name with the values that were sent, so the
            // caller sees exactly those; for example, a call with fId 0 yields a Room whose fId is
            // 0.
            public void handleRoom(Room room) {
                if (room != null) {
                    room.fId = fId;
                    room.name = roomName;
                    callback.onSuccess(room);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        // The request is started before it is returned, so the Cancelable handed back refers to a
        // request already sent.
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable addRoom(int fId, String roomName, File roomImageFile, ICallback<Room> callback) {
        if (CheckParamUtils.isParamEmpty(callback, fId, roomName, roomImageFile)) {
            return null;
        }
        // Created with an empty body because the room image URL has to be part of the body; the
        // real body is set later, either after the upload succeeds or in the branch without an
        // image.
        final RoomAddRequest request = new RoomAddRequest("", new ICallback() {
            @Override
            public void onSuccess(Object object) {
                handleRoom((Room) object);
            }

            public void handleRoom(Room room) {
                if (room != null) {
                    room.fId = fId;
                    room.name = roomName;
                    callback.onSuccess(room);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        if(roomImageFile != null) {
            // Hosts other than the two default ones use the legacy upload
            if(!IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.cloud.example")&&
               !IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.cloud.example")){
                // Any exception thrown while starting the upload, including the
                // IllegalArgumentException for a non-image file, is caught below and reported as
                // FILE_UPLOAD_ERROR; failures that arrive after the upload has started come
                // through onError instead.
                try {
                    if (!FileUtils.isImage(roomImageFile)) {
                        throw new IllegalArgumentException("file must be image");
                    }
                    new UploadFileOld(roomImageFile).upload(new ICallback<String>() {
                        @Override
                        public void onSuccess(String imageUrl) {
                            handleImage(imageUrl);
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            callback.onError(errorMessage);
                        }

                        // Runs only after a successful upload. It builds the body with roomImage,
                        // roomName and, when positive, fId, stores the URL on the request, and
                        // then sends the same request object that addRoom has already returned.
                        public void handleImage(final String imageUrl) {
                            RequestJson formBody = RequestJson.create().putDataUser(getCurrentUser()).putData("roomImage", imageUrl).putData("roomName", roomName);
                            if (fId > 0) formBody.putData("fId", fId);
                            String requestBody = formBody.toString();
                            request.setRoomImage(imageUrl);
                            request.setRequestBody(requestBody);
                            request.request(logoutOnFailure);
                        }
                    });
                } catch (Exception e) {
                    // The caller gets this same error message whether the file was not an image or
                    // the upload could not be started.
                    callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file is null or file size too big"));
                }
            }else{
                try {
                    if (!FileUtils.isImage(roomImageFile)) {
                        throw new IllegalArgumentException("file must be image");
                    }
                    // This host branch uses UploadFile with the extra argument 2; otherwise it
                    // mirrors the UploadFileOld branch above.
                    new UploadFile(roomImageFile).upload(new ICallback<String>() {
                        @Override
                        public void onSuccess(String imageUrl) {
                            handleImage(imageUrl);
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            callback.onError(errorMessage);
                        }

                        // Same body and send sequence as the UploadFileOld handler, so both
                        // uploaders end in one identical add request.
                        public void handleImage(final String imageUrl) {
                            RequestJson formBody = RequestJson.create().putDataUser(getCurrentUser()).putData("roomImage", imageUrl).putData("roomName", roomName);
                            if (fId > 0) formBody.putData("fId", fId);
                            String requestBody = formBody.toString();
                            request.setRoomImage(imageUrl);
                            request.setRequestBody(requestBody);
                            request.request(logoutOnFailure);
                        }
                    }, 2);
                } catch (Exception e) {
                    callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file is null or file size too big"));
                }
            }

        } else {
            // When there is no image file, the plain add request is sent at once, without a
            // roomImage field.
            if (CheckParamUtils.isParamEmpty(callback, roomName)) {
                return null;
            }
            RequestJson formBody = RequestJson.create().putDataUser(getCurrentUser()).putData("roomName", roomName);
            if (fId > 0) formBody.putData("fId", fId);
            String requestBody = formBody.toString();
            request.setRequestBody(requestBody);
            request.request(logoutOnFailure);
        }
        // With an image file, the returned request goes out only when the upload callback fires,
        // and it is never sent if the upload fails or cannot start.
        return request;
    }

    @Override
    public Cancelable delRoom(int rId, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rId)) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getCurrentUser()).putData("rId", rId).toString();
        // Deletion uses a generic CustomUrlRequest whose URL is Urls.getUrlPrefix() plus the
        // delete path; the caller's callback is passed straight through.
        CustomUrlRequest request = new CustomUrlRequest(requestBody, Urls.getUrlPrefix() + "/room/v1/delete", callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable setDeviceToRoom(CloudDevice device, int rId, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, device, rId, device)) {
            return null;
        }
        // The body names the device by its iotId, subIotId and subsetId, along with the target
        // room's rId.
        String requestBody = RequestJson.create().putDataUser(getCurrentUser()).putData("iotId", device.getIotId()).putData("rId", rId)
                .putData("subIotId", device.getSubIotId()).putData("subsetId", device.getSubsetId()).toString();
        // Any data the request returns is dropped; the caller's ISDKCallback only receives a bare
        // onSuccess.
        RoomModifyDeviceRequest request = new RoomModifyDeviceRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getRoomList(ICallback<List<Room>> callback) {
        // Only the callback is checked, since the body needs nothing but the current user's data.
        if (callback == null) return null;
        String requestBody = RequestJson.create().putDataUser(getCurrentUser()).toString();
        final RoomListRequest2 request = new RoomListRequest2(requestBody, new ICallback() {
            @Override
            public void onSuccess(Object object) {
                handleRooms((List<Room>) object);
            }

            // A null result is turned into an empty list, so a successful call never hands the
            // caller null.
            public void handleRooms(List<Room> result) {
                if (result == null) {
                    callback.onSuccess(new ArrayList<Room>());
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable modifyRoom(int rId, String roomName, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rId, roomName)) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getCurrentUser()).putData("rId", rId).putData("roomName", roomName).toString();
        // Renaming without an image goes to the same modify path that the image overload uses,
        // with only rId and roomName in the body.
        CustomUrlRequest request = new CustomUrlRequest(requestBody, Urls.getUrlPrefix() + "/room/v1/modify", callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable modifyRoom(final int rId, final String roomName, File roomImageFile, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rId, roomName)) {
            return null;
        }
        final String[] imageUrlHolder = {""};

        // The body starts empty and is filled in once the uploaded image URL is known, or right
        // away when there is no file; this wrapper only forwards success and errors to the caller.
        final CustomUrlRequest request = new CustomUrlRequest("", Urls.getUrlPrefix() + "/room/v1/modify", new ISDKCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        if(roomImageFile !=null){
            // Hosts other than the two default ones use the legacy upload
            if(!IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.cloud.example")&&
               !IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.cloud.example")){
                try {
                    // As in addRoom, a non-image file or any other exception raised while starting
                    // the upload is reported as FILE_UPLOAD_ERROR, and no modify request is sent.
                    if (!FileUtils.isImage(roomImageFile)) {
                        throw new IllegalArgumentException("file must be image");
                    }
                    new UploadFileOld(roomImageFile).upload(new ICallback<String>() {
                        @Override
                        public void onSuccess(String imageUrl) {
                            handleImage(imageUrl);
                        }
                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            callback.onError(errorMessage);
                        }
                        // After the upload succeeds, this sends roomName, rId and the new image
                        // URL in a single modify call on the request object already returned to
                        // the caller.
                        public void handleImage(final String imageUrl) {
                            String requestBody = RequestJson.create().putDataUser(getCurrentUser()).putData("roomName", roomName).putData("rId", rId).putData("roomImage", imageUrl).toString();
                            imageUrlHolder[0] = imageUrl;
                            request.setRequestBody(requestBody);
                            request.request(logoutOnFailure);
                        }
                    });
                } catch (Exception e) {
                    callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file is null or file size too big"));
                }
            }else{
                try {
                    if (!FileUtils.isImage(roomImageFile)) {
                        throw new IllegalArgumentException("file must be image");
                    }
                    // This host branch uses UploadFile with the extra argument 2; the handler
                    // below builds the same body as the UploadFileOld branch.
                    new UploadFile(roomImageFile).upload(new ICallback<String>() {
                        @Override
                        public void onSuccess(String imageUrl) {
                            handleImage(imageUrl);
                        }
                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            callback.onError(errorMessage);
                        }
                        public void handleImage(final String imageUrl) {
                            String requestBody = RequestJson.create().putDataUser(getCurrentUser()).putData("roomName", roomName).putData("rId", rId).putData("roomImage", imageUrl).toString();
                            imageUrlHolder[0] = imageUrl;
                            request.setRequestBody(requestBody);
                            request.request(logoutOnFailure);
                        }
                    }, 2);
                } catch (Exception e) {
                    callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file is null or file size too big"));
                }
            }

        }else {

            if (CheckParamUtils.isParamEmpty(callback, roomName)) {
                return null;
            }
            // Without an image file, the body holds only roomName and rId and is sent immediately.
            String requestBody = RequestJson.create().putDataUser(getCurrentUser()).putData("roomName", roomName).putData("rId", rId).toString();
            request.setRequestBody(requestBody);
            request.request(logoutOnFailure);
        }
        // As in addRoom, with an image file this request may still be waiting on the upload when
        // it is returned.
        return request;
    }

    @Override
    public Cancelable getDeviceList(int rId, final ICallback<List<CloudDevice>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, rId)) {
            return null;
        }
        // The room is chosen by rId alone; the user data identifies the caller.
        String requestBody = RequestJson.create().putDataUser(getCurrentUser()).putData("rId", rId).toString();
        // The request result is a GetRoomDeviceListJson wrapper, and only its list field is passed
        // on to the caller.
        RoomDeviceListRequest request = new RoomDeviceListRequest(requestBody, new ICallback() {
            @Override
            public void onSuccess(Object object) {
                handleDevices((GetRoomDeviceListJson) object);
            }

            public void handleDevices(GetRoomDeviceListJson result) {
                // A null wrapper becomes an empty list; when the wrapper is present, its list
                // field is passed on as received.
                if (result != null) {
                    callback.onSuccess(result.list);
                } else {
                    callback.onSuccess(new ArrayList<CloudDevice>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

}
