/*
 * Exposes family management for the signed-in user: creating, renaming, deleting and listing
 * families, assigning rooms, sharing families with other users, and reading or creating family
 * scene rules and records. Most methods follow one path: check the arguments and return null if
 * the check fails, build a JSON body that carries the current user plus the call's own fields,
 * wrap or pass on the caller's callback in a request object, send it and return that request as
 * the Cancelable. Response wrappers are adapted on the way back: a null payload becomes an empty
 * list or a zero id, and payload-less successes reach an ISDKCallback as a plain onSuccess. Calls
 * that take an image upload the file first, picking the new or the legacy upload service by
 * comparing the configured API URL against two fixed values, and only then put the stored path
 * into the request body and send it. The class declares no fields; any state a call needs lives in
 * locals captured by its anonymous callbacks.
 */
package com.iot.cloud.sdk.api;

import android.text.TextUtils;

import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.FamilyShareInfo;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.bean.SceneCondToRule;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.UploadFile;
import com.iot.cloud.sdk.bean.UploadFileBean;
import com.iot.cloud.sdk.bean.UploadFileInfo;
import com.iot.cloud.sdk.bean.UploadFileOld;
import com.iot.cloud.sdk.bean.json.AddFamilyJson;
import com.iot.cloud.sdk.bean.json.AddFamilyShareJson;
import com.iot.cloud.sdk.bean.json.GetFamilyListJson;
import com.iot.cloud.sdk.bean.json.RoomListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.request.AddFamilyRequest;
import com.iot.cloud.sdk.request.AddShareByEmailRequest;
import com.iot.cloud.sdk.request.AddShareRequest2;
import com.iot.cloud.sdk.request.CreateMultiRuleRequest;
import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.DeleteFamilyRequest;
import com.iot.cloud.sdk.request.FamilyListRequest;
import com.iot.cloud.sdk.request.FamilyModifyRoomRequest;
import com.iot.cloud.sdk.request.FamilyShareListRequest;
import com.iot.cloud.sdk.request.FidSceneRuleListRequest;
import com.iot.cloud.sdk.request.ModifyFamilyRequest;
import com.iot.cloud.sdk.request.RoomListRequest;
import com.iot.cloud.sdk.request.SceneRecordListRequest;
import com.iot.cloud.sdk.request.SceneStatusActionListRequest;
import com.iot.cloud.sdk.util.BaseHttpControl;
import com.iot.cloud.sdk.util.BaseHttpControlOld;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.FileUtils;
import com.iot.cloud.sdk.util.GsonUtils;
import com.iot.cloud.sdk.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request body is built from getCurrentUser() at the moment the method runs, so the user sent
 * is whoever is current at that call, not when this object was created.
 */
public class FamilyManagerImpl extends UserSessionBase implements FamilyManager {
    /**
     * The flag is handed to UserSessionBase; almost every request here is sent with the inherited
     * logoutOnFailure, except acceptShare and delShareFamily, which call request() with no
     * argument.
     */
    public FamilyManagerImpl(boolean logoutWhenTokenInvalid) {
        super(logoutWhenTokenInvalid);
    }

    /**
     * Adds a family without an image; the caller gets null instead of a Cancelable when
     * CheckParamUtils flags the callback or the name.
     */
    @Override
    public Cancelable addFamily(String familyName, ICallback<Family> callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyName)) {
            return null;
        }

        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("familyName", familyName)
                .toString();
        // The returned Family is assembled locally: the name comes from the argument and only fId
        // comes from the response, so with a null response the caller still gets a Family whose
        // fId keeps its default.
        AddFamilyRequest addFamilyRequest = new AddFamilyRequest(requestBody, new ICallback<AddFamilyJson>() {
            @Override
            public void onSuccess(AddFamilyJson addFamilyJson) {
                Family family = new Family();
                family.familyName = familyName;
                if (addFamilyJson != null) {
                    family.fId = addFamilyJson.fId;
                }
                callback.onSuccess(family);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        // The request is sent before it is returned, so the caller's Cancelable already refers to
        // a request in flight.
        addFamilyRequest.request(logoutOnFailure);
        return addFamilyRequest;
    }

    /**
     * Adds a family and its image in two steps, an upload followed by the add request; the host
     * check below decides which of the two private helpers runs.
     */
    @Override
    public Cancelable addFamily(final String familyName, File image, final ICallback<Family> callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyName, image)) {
            return null;
        }
        try {
            // The IllegalArgumentException is thrown only to reach the catch below, so a non-image
            // file is reported as FILE_UPLOAD_ERROR with the same message as any other failure.
            if (!FileUtils.isImage(image)) {
                throw new IllegalArgumentException("file must be image");
            }

            LogUtils.e("DynamicHostConfig->ApiUrl" + IotCloudSDK.getDynamicHostConfig().getApiUrl());
            // The main API hosts use the new upload service, any other host the legacy one
            if(IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.cloud.example") || IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.cloud.example")){
                return addFamilyWithImage(familyName, image, callback);
            }else {
                return addFamilyWithOldImage(familyName, image, callback);
            }
        } catch (Exception e) {
            // Every exception raised here, including one thrown while a helper sets up its
            // requests, ends as this single error, and the method then returns null.
            callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR,
                    "file is null or file size too big"));
            return null;
        }
    }

    /**
     * Legacy path: uploads the image through BaseHttpControlOld, joins the stored paths into the
     * body's familyImage field, and then sends the add-family request; the request is sent even
     * when the upload fails, so the caller always ends in one of the request's callbacks.
     */
    private Cancelable addFamilyWithOldImage(final String familyName, File image, final ICallback<Family> callback) {
        // The single file is keyed by its own file name in the multipart map.
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put(FileUtils.getFileName(image), image);

        // One-element arrays give the anonymous Work and ICallback a shared, writable slot, since
        // captured locals must be effectively final: execute fills the upload result, and the
        // error slot lets the request's onError tell an upload failure from a server failure.
        final UploadFileBean[] responseUploadFile = new UploadFileBean[1];
        final ErrorMessage[] errorUploadFile = new ErrorMessage[1];

        // The builder is kept rather than turned into a string at once, so onSuccess can add
        // familyImage later and serialise it again; the constructor body below holds only the name
        // and user.
        final RequestJson requestJson = RequestJson.create()
                .putData("familyName", familyName)
                .putDataUser(getCurrentUser());

        // Success handling matches the text-only addFamily: the name comes from the argument and
        // only fId comes from the response.
        final AddFamilyRequest addFamilyRequest = new AddFamilyRequest(requestJson.toString(), new ICallback<AddFamilyJson>() {
            @Override
            public void onSuccess(AddFamilyJson addFamilyJson) {
                Family family = new Family();
                family.familyName = familyName;
                if (addFamilyJson != null) {
                    family.fId = addFamilyJson.fId;
                }
                callback.onSuccess(family);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // A recorded upload error takes priority, so when the upload failed the caller
                // sees FILE_UPLOAD_ERROR and not whatever error the request produced.
                if (errorUploadFile[0] != null) {
                    callback.onError(errorUploadFile[0]);
                } else {
                    callback.onError(errorMessage);
                }
            }
        });

        // The Work's execute does the upload and parsing; onSuccess and onError then decide the
        // request body and send the request, so the add request always goes out after the upload
        // attempt.
        new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // No extra headers are sent with the legacy upload.
                Map<String, String> headers = new HashMap<>();

                String response = BaseHttpControlOld.uploadFile(Urls.getDynamicBaseFileUrl()
                        + "/Home/Upload/uploadApp?path=/Upload/appUpload/headimage/", headers, fileMap);
                // Gson returns null for a null response string, which leaves the result slot empty
                // below.
                UploadFileBean uploadFileBean = GsonUtils.getGson().fromJson(response, UploadFileBean.class);

                // A response that parses but carries no data entries is treated like no response
                // at all: the slot stays null and onSuccess takes the empty-body branch.
                if (uploadFileBean != null && uploadFileBean.data != null && uploadFileBean.data.size() != 0) {
                    responseUploadFile[0] = uploadFileBean;
                }
            }

            @Override
            public void onSuccess() {
                // The slot is null either when parsing gave nothing or when the data list was
                // empty, in both of which the body is cleared.
                if (responseUploadFile[0] != null) {
                    try {
                        StringBuilder imagePath = new StringBuilder();
                        for (UploadFileBean.UrlFile urlFile : responseUploadFile[0].data) {
                            imagePath.append(urlFile.savePath);
                            imagePath.append(",");
                        }
                        // Paths are joined with commas and the trailing comma cut off: savePaths
                        // "a" and "b" give "a,b," and then "a,b". The size check in execute
                        // guarantees at least one comma, so the substring end is never negative.
                        String path = imagePath.toString().substring(0, imagePath.length() - 1);
                        // A single entry with an empty savePath gives "," and then "", so this
                        // check fails and the request keeps its constructor body with the name but
                        // no image.
                        if (!TextUtils.isEmpty(path)) {
                            requestJson.putData("familyImage", path);
                            addFamilyRequest.setImagePath(path);
                            addFamilyRequest.setRequestBody(requestJson.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while building the path clears the body, so the request is
                        // still sent and its own error reaches the caller.
                        addFamilyRequest.setRequestBody("");
                    }
                } else {
                    addFamilyRequest.setRequestBody("");
                }
                // Every branch of onSuccess ends by sending the request exactly once.
                addFamilyRequest.request(logoutOnFailure);
            }

            @Override
            public void onError(Exception e) {
                // The upload error is stored before the request is sent, so the request's onError
                // can report it in place of the server's error.
                errorUploadFile[0] = ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR,
                        "file upload error");

                addFamilyRequest.setRequestBody("");
                addFamilyRequest.request(logoutOnFailure);

            }
        }).execute();

        // The add request itself is returned, not the Worker, so cancelling through it targets the
        // family request only.
        return addFamilyRequest;
    }


    /**
     * Same flow as addFamilyWithOldImage, but the file goes through BaseHttpControl.uploadFile
     * with a null first argument and mode 2, and the stored paths sit one level deeper, under
     * getData().getResult().
     */
    private Cancelable addFamilyWithImage(final String familyName, File image, final ICallback<Family> callback) {
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put(FileUtils.getFileName(image), image);

        final UploadFileInfo[] responseUploadFile = new UploadFileInfo[1];
        final ErrorMessage[] errorUploadFile = new ErrorMessage[1];

        final RequestJson requestJson = RequestJson.create()
                .putData("familyName", familyName)
                .putDataUser(getCurrentUser());

        final AddFamilyRequest addFamilyRequest = new AddFamilyRequest(requestJson.toString(), new ICallback<AddFamilyJson>() {
            @Override
            public void onSuccess(AddFamilyJson addFamilyJson) {
                Family family = new Family();
                family.familyName = familyName;
                if (addFamilyJson != null) {
                    family.fId = addFamilyJson.fId;
                }
                callback.onSuccess(family);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (errorUploadFile[0] != null) {
                    callback.onError(errorUploadFile[0]);
                } else {
                    callback.onError(errorMessage);
                }
            }
        });

        new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // The response is parsed into UploadFileInfo; a null string again leaves the slot
                // empty.
                String response = BaseHttpControl.uploadFile(null, fileMap, 2);
                UploadFileInfo uploadFileBean = GsonUtils.getGson().fromJson(response, UploadFileInfo.class);

                // Only a result list with at least one entry is kept, which keeps the substring
                // below from cutting an empty builder.
                if (uploadFileBean != null && uploadFileBean.getData() != null && uploadFileBean.getData().getResult().size() != 0) {
                    responseUploadFile[0] = uploadFileBean;
                }
            }

            @Override
            public void onSuccess() {
                if (responseUploadFile[0] != null) {
                    try {
                        StringBuilder imagePath = new StringBuilder();
                        for (UploadFileInfo.DataBean.ResultBean urlFile : responseUploadFile[0].getData().getResult()) {
                            imagePath.append(urlFile.getSavePath());
                            imagePath.append(",");
                        }
                        // Same comma join as the legacy path: results "x" and "y" become "x,y".
                        String path = imagePath.toString().substring(0, imagePath.length() - 1);
                        if (!TextUtils.isEmpty(path)) {
                            requestJson.putData("familyImage", path);
                            addFamilyRequest.setImagePath(path);
                            addFamilyRequest.setRequestBody(requestJson.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        addFamilyRequest.setRequestBody("");
                    }
                } else {
                    // No usable upload result clears the body, but the request is still sent so
                    // the caller always gets a callback.
                    addFamilyRequest.setRequestBody("");
                }
                addFamilyRequest.request(logoutOnFailure);
            }

            @Override
            public void onError(Exception e) {
                // The stored upload error replaces the server's error in the request's onError.
                errorUploadFile[0] = ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR,
                        "file upload error");

                addFamilyRequest.setRequestBody("");
                addFamilyRequest.request(logoutOnFailure);

            }
        }).execute();

        return addFamilyRequest;
    }

    /**
     * Deletes a family by id; the server's payload is dropped and only success or the error is
     * forwarded.
     */
    @Override
    public Cancelable delFamily(int familyId, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("fId", familyId)
                .toString();
        DeleteFamilyRequest deleteFamilyRequest = new DeleteFamilyRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deleteFamilyRequest.request(logoutOnFailure);
        return deleteFamilyRequest;
    }

    /**
     * Checks the name here because the delegated call with a null image only accepts a name
     * change.
     */
    @Override
    public Cancelable modifyFamily(final int familyId, final String familyName, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId, familyName)) {
            return null;
        }
        // Delegates with a null image, which takes the name-only branch of the four-argument
        // overload.
        return modifyFamily(familyId, familyName, null, callback);
    }

    /**
     * Renames a family, optionally with a new image; with an image, the request is sent only from
     * the upload's success callback, after the stored path is known.
     */
    @Override
    public Cancelable modifyFamily(final int familyId, final String familyName,
                                   final File familyImage, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId)) {
            return null;
        }
        // Created with an empty body so both branches share one request and its callback; each
        // branch sets the real body before sending.
        final ModifyFamilyRequest modifyFamilyRequest = new ModifyFamilyRequest("", new ICallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        // With an image, familyName is not checked, so the body gets whatever name was passed
        // alongside the uploaded path.
        if (familyImage != null) {
            LogUtils.e("DynamicHostConfig->ApiUrl" + IotCloudSDK.getDynamicHostConfig().getApiUrl());
            // Same host comparison as addFamily: the two fixed API URLs use UploadFile, any other
            // value uses UploadFileOld.
            if(IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.cloud.example") || IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.cloud.example")){
                try {
                    // Thrown only to reach the catch below, so a non-image file becomes
                    // FILE_UPLOAD_ERROR.
                    if (!FileUtils.isImage(familyImage)) {
                        throw new IllegalArgumentException("file must be image");
                    }

                    UploadFile uploadFile = new UploadFile(familyImage);

                    // The raw ICallback hands over an Object, cast to String below; mode 2 is
                    // passed to the upload as given.
                    uploadFile.upload(new ICallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleImageUploaded((String) o);
                        }

                        public void handleImageUploaded(String familyImage) {
                            // The body is built only after the upload succeeds, so it carries the
                            // stored image path and not the local file.
                            String requestBody = RequestJson.create()
                                    .putDataUser(getCurrentUser())
                                    .putData("fId", familyId)
                                    .putData("familyName", familyName)
                                    .putData("familyImage", familyImage)
                                    .toString();

                            modifyFamilyRequest.setRequestBody(requestBody);
                            modifyFamilyRequest.request(logoutOnFailure);
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            // An upload failure goes straight to the caller, and the modify
                            // request is never sent.
                            callback.onError(errorMessage);
                        }
                    },2);

                } catch (Exception e) {
                    // Validation or setup failures are reported here, yet the method still returns
                    // the unsent modify request.
                    callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR,
                            "file is null or file size too big"));
                }
            }else {
                try {
                    if (!FileUtils.isImage(familyImage)) {
                        throw new IllegalArgumentException("file must be image");
                    }

                    // The legacy uploader uses a typed ICallback<String>, so no cast is needed.
                    UploadFileOld uploadFile = new UploadFileOld(familyImage);

                    uploadFile.upload(new ICallback<String>() {
                        @Override
                        public void onSuccess(String path) {
                            handleImageUploaded(path);
                        }

                        public void handleImageUploaded(String familyImage) {
                            String requestBody = RequestJson.create()
                                    .putDataUser(getCurrentUser())
                                    .putData("fId", familyId)
                                    .putData("familyName", familyName)
                                    .putData("familyImage", familyImage)
                                    .toString();

                            modifyFamilyRequest.setRequestBody(requestBody);
                            modifyFamilyRequest.request(logoutOnFailure);
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            callback.onError(errorMessage);
                        }
                    });

                } catch (Exception e) {
                    callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR,
                            "file is null or file size too big"));
                }
            }
        } else {
            // Without an image the name becomes mandatory, since it is the only thing being
            // changed.
            if (CheckParamUtils.isParamEmpty(callback, familyName)) {
                return null;
            }
            String requestBody = RequestJson.create()
                    .putDataUser(getCurrentUser())
                    .putData("fId", familyId)
                    .putData("familyName", familyName)
                    .toString();

            modifyFamilyRequest.setRequestBody(requestBody);
            modifyFamilyRequest.request(logoutOnFailure);
        }
        // Returned in every branch that passed the first check, whether or not the request was
        // sent.
        return modifyFamilyRequest;
    }

    /**
     * Lists the user's families; only the callback is checked, because the body needs nothing
     * beyond the current user.
     */
    @Override
    public Cancelable getFamilyList(final ICallback<List<Family>> callback) {
        if (callback == null) {
            return null;
        }

        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .toString();
        FamilyListRequest familyListRequest = new FamilyListRequest(requestBody, new ICallback<GetFamilyListJson>() {
            @Override
            public void onSuccess(GetFamilyListJson getFamilyListJson) {
                // Only a null wrapper becomes an empty list; a non-null wrapper's list is passed
                // on as it is.
                if (getFamilyListJson != null) {
                    callback.onSuccess(getFamilyListJson.list);
                } else {
                    callback.onSuccess(new ArrayList<Family>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        familyListRequest.request(logoutOnFailure);
        return familyListRequest;
    }

    /**
     * Assigns the room rId to the family; both ids and the callback go through the empty check
     * first.
     */
    @Override
    public Cancelable setRoomToFamily(int familyId, int rId, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId, rId)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("fId", familyId)
                .putData("rId", rId)
                .toString();
        FamilyModifyRoomRequest familyModifyRoomRequest = new FamilyModifyRoomRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        familyModifyRoomRequest.request(logoutOnFailure);
        return familyModifyRoomRequest;
    }

    /**
     * Lists a family's rooms, taken from the response's roominfo field.
     */
    @Override
    public Cancelable getRoomListByFamily(int familyId, final ICallback<List<Room>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId)) {
            return null;
        }

        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("fId", familyId)
                .toString();
        RoomListRequest roomListRequest = new RoomListRequest(requestBody, new ICallback<RoomListJson>() {
            @Override
            public void onSuccess(RoomListJson data) {
                // A null response gives the caller an empty list rather than null.
                if (data != null) {
                    callback.onSuccess(data.roominfo);
                } else {
                    callback.onSuccess(new ArrayList<Room>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        roomListRequest.request(logoutOnFailure);
        return roomListRequest;
    }

    /**
     * Shares the family with the user identified by tel and returns the server's tUserId.
     */
    @Override
    public Cancelable addShare(String tel, int familyId, final ICallback<Integer> callback) {
        if (CheckParamUtils.isParamEmpty(callback, tel, familyId)) {
            return null;
        }

        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("fId", familyId)
                .putData("tel", tel)
                .toString();
        AddShareRequest2 addShareRequest = new AddShareRequest2(requestBody, new ICallback<AddFamilyShareJson>() {
            @Override
            public void onSuccess(AddFamilyShareJson data) {
                // The id defaults to 0 when the response has no payload, so callers get 0 rather
                // than a null Integer.
                int tUserId = 0;
                if (data != null) {
                    tUserId = data.tUserId;
                }
                callback.onSuccess(tUserId);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        addShareRequest.request(logoutOnFailure);
        return addShareRequest;
    }

    /**
     * Same as addShare, but the target is identified by email and sent through
     * AddShareByEmailRequest.
     */
    @Override
    public Cancelable addShareByEmail(String email, int familyId, final ICallback<Integer> callback) {
        if (CheckParamUtils.isParamEmpty(callback, email, familyId)) {
            return null;
        }

        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("fId", familyId)
                .putData("email", email)
                .toString();
        AddShareByEmailRequest addShareByEmailRequest = new AddShareByEmailRequest(requestBody, new ICallback<AddFamilyShareJson>() {
            @Override
            public void onSuccess(AddFamilyShareJson data) {
                // As in addShare, a missing payload gives 0 as the id.
                int tUserId = 0;
                if (data != null) {
                    tUserId = data.tUserId;
                }
                callback.onSuccess(tUserId);

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        addShareByEmailRequest.request(logoutOnFailure);
        return addShareByEmailRequest;
    }

    /**
     * Cancels a share with the target user, sending the tStatus read from shareStatusInfo; that
     * argument is not part of the empty check.
     */
    @Override
    public Cancelable cancelShare(int tUserId, ShareStatusInfo shareStatusInfo,
                                  int familyId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId, tUserId)) {
            return null;
        }

        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("tUserId", tUserId)
                .putData("tStatus", shareStatusInfo.gettStatus())
                .putData("fId", familyId)
                .toString();
        // CustomUrlRequest receives the caller's ISDKCallback directly, so no response adapting
        // happens here.
        CustomUrlRequest customUrlRequest = new CustomUrlRequest(requestBody,
                Urls.getUrlPrefix() + "/share/v1/family/cancel", callback);
        customUrlRequest.request(logoutOnFailure);
        return customUrlRequest;
    }

    /**
     * Lists who a family is shared with; a null list from the request is replaced by an empty one.
     */
    @Override
    public Cancelable getFamilyShareInfo(int familyId, final ICallback<List<FamilyShareInfo>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId)) {
            return null;
        }

        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("fId", familyId)
                .toString();
        FamilyShareListRequest familyShareListRequest = new FamilyShareListRequest(requestBody,
                new ICallback<List<FamilyShareInfo>>() {

            @Override
            public void onSuccess(List<FamilyShareInfo> familyShareInfos) {
                if (familyShareInfos != null) {
                    callback.onSuccess(familyShareInfos);
                } else {
                    callback.onSuccess(new ArrayList<FamilyShareInfo>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        familyShareListRequest.request(logoutOnFailure);
        return familyShareListRequest;
    }

    /**
     * Accepts a family share by message id; createWithDataUser builds the same user-carrying body
     * as create().putDataUser.
     */
    @Override
    public Cancelable acceptShare(int msgId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, msgId)) {
            return null;
        }
        String requestBody = RequestJson.createWithDataUser(getCurrentUser())
                .putData("msgId", msgId)
                .toString();
        CustomUrlRequest customUrlRequest = new CustomUrlRequest(requestBody,
                Urls.getUrlPrefix() + "/share/v1/family/accept", callback);
        // Sent with request() and not request(logoutOnFailure), unlike most calls in this
        // class.
        customUrlRequest.request();
        return customUrlRequest;
    }

    /**
     * Removes the share of user fUserId from the family, posting to the share delete endpoint.
     */
    @Override
    public Cancelable delShareFamily(int fUserId, int familyId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, fUserId, familyId)) {
            return null;
        }
        String requestBody = RequestJson.createWithDataUser(getCurrentUser())
                .putData("fUserId", fUserId)
                .putData("fId", familyId)
                .toString();
        CustomUrlRequest customUrlRequest = new CustomUrlRequest(requestBody,
                Urls.getUrlPrefix() + "/share/v1/family/delete", callback);
        // Like acceptShare, sent with request() rather than request(logoutOnFailure).
        customUrlRequest.request();
        return customUrlRequest;
    }

    /**
     * Fetches up to count scene records for a family; dataSource is fixed at 2, and familyId is
     * not part of the empty check.
     */
    @Override
    public Cancelable getFamilySceneRecordList(int count, int familyId, ICallback<List<SceneRecord>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, count)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("count", count)
                .putData("dataSource", 2)
                .putData("familyId", familyId)
                .toString();

        // The caller's callback is passed straight to the request, which owns parsing the list.
        SceneRecordListRequest sceneRecordListRequest = new SceneRecordListRequest(requestBody, callback);
        sceneRecordListRequest.request(logoutOnFailure);
        return sceneRecordListRequest;
    }

    /**
     * Lists the family's scene rules; only a null callback stops the call, so any familyId is
     * sent.
     */
    @Override
    public Cancelable getFamilySceneRuleList(int familyId, ICallback<List<SceneRule>> callback) {
        if (callback == null) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("familyId", familyId)
                .toString();

        FidSceneRuleListRequest fidSceneRuleListRequest = new FidSceneRuleListRequest(requestBody, callback);
        fidSceneRuleListRequest.request(logoutOnFailure);
        return fidSceneRuleListRequest;
    }

    /**
     * The body takes its familyId from the rule, and the rule itself also goes to the request
     * alongside the callback.
     */
    @Override
    public Cancelable getFamilySceneStatusActionList(SceneRule rule,
                                                     ICallback<List<SceneCondToRule>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("familyId", rule.familyId)
                .toString();

        SceneStatusActionListRequest sceneStatusActionListRequest
                = new SceneStatusActionListRequest(requestBody, rule,
                callback);
        sceneStatusActionListRequest.request(logoutOnFailure);
        return sceneStatusActionListRequest;
    }

    /**
     * Creates a scene rule for familyId; the familyId argument is sent, not rule.familyId, and the
     * frequency flag may be replaced according to ruleType before sending.
     */
    @Override
    public Cancelable createFamilySceneRule(SceneRule rule, RuleFrequencyFlag frequencyFlag, int familyId, ICallback<SceneRule> callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, familyId)) {
            return null;
        }

        RuleFrequencyFlag ruleFrequencyFlag = frequencyFlag;

        // RULE_JUDGE is kept only for ruleType 3; for example, ruleType 1 with RULE_JUDGE is sent
        // as RULE_DEF_FLAG.
        if (rule.ruleType != 3 && frequencyFlag == RuleFrequencyFlag.RULE_JUDGE) {
            ruleFrequencyFlag = RuleFrequencyFlag.RULE_DEF_FLAG;
        }

        // Runs after the previous check and overrides it: ruleType 4 always sends RULE_NOT_JUDGE,
        // so RULE_JUDGE becomes RULE_DEF_FLAG and then RULE_NOT_JUDGE.
        if (rule.ruleType == 4) {
            ruleFrequencyFlag = RuleFrequencyFlag.RULE_NOT_JUDGE;
        }


        // frequencyFlag is sent as the enum's ordinal, so reordering the RuleFrequencyFlag
        // constants changes the value the server receives.
        String requestBody = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleName", rule.ruleName)
                .putData("ruleType", rule.ruleType)
                .putData("condoper", rule.condoper)
                .putData("dataSource", 2)
                .putData("familyId", familyId)
                .putData("frequencyFlag", ruleFrequencyFlag.ordinal()).toString();

        // The full rule goes to CreateMultiRuleRequest together with the body, which holds only
        // the rule's header fields.
        CreateMultiRuleRequest createMultiRuleRequest = new CreateMultiRuleRequest(rule,
                requestBody, callback);
        createMultiRuleRequest.request(logoutOnFailure);
        return createMultiRuleRequest;
    }
}
