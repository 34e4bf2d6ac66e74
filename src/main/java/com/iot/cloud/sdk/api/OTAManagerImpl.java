/*
 * Sends the signed-in user's over-the-air update calls to the cloud: checking a device's firmware
 * version, listing pending updates, reporting a version, telling a device to download, and reading
 * download progress. Each method builds a RequestJson that carries the session user from
 * getCurrentUser() plus its own arguments, and wraps the JSON string in a request object for one
 * endpoint. It starts the request with the inherited logoutOnFailure flag and returns that request
 * as the caller's Cancelable handle. Anonymous ICallback adapters turn the parsed JSON beans into
 * the SDK beans the caller's callback expects, and pass any ErrorMessage through unchanged.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.request.CheckOTAVersionRequest;
import com.iot.cloud.sdk.request.ReportOTAVersionRequest;
import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.OtaUpdateRequest;
import com.iot.cloud.sdk.request.OtaScheduleQueryRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OTAInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.OTAUpdateProgress;
import com.iot.cloud.sdk.bean.json.OTAUpdateInfoJson;
import com.iot.cloud.sdk.bean.json.OTAUpdateProgressJson;
import com.iot.cloud.sdk.bean.json.OTAVersionJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.util.CheckParamUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own, so the only state its methods share is the session and flag held
 * by UserSessionBase.
 */
public class OTAManagerImpl extends UserSessionBase implements OTAManager {

    /**
     * The flag is stored by UserSessionBase, and each request(...) call in this class reads it
     * back as logoutOnFailure.
     */
    public OTAManagerImpl(boolean logoutOnFailure) {
        super(logoutOnFailure);
    }

    @Override
    public Cancelable checkDeviceOTA(final String iotId, final ICallback<OTAInfo> callback) {
        // If the check rejects the callback or iotId, the method returns null, sends nothing and
        // never calls the callback, so callers must handle a null handle.
        if (CheckParamUtils.isParamEmpty(callback, iotId)) return null;

        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser());
        requestJson.putData("iotId", iotId);

        CheckOTAVersionRequest checkOTAVersionRequest = new CheckOTAVersionRequest(requestJson.toString(), new ICallback<OTAVersionJson>() {

            @Override
            public void onSuccess(OTAVersionJson json) {
                handleVersion(json);
            }

            void handleVersion(OTAVersionJson json) {
                if (json != null) {
                    // The OTAInfo takes iotId from the captured method argument, not from the
                    // response; for a call with iotId "dev-1" the result carries "dev-1" together
                    // with json.ota and json.otaDesc.
                    OTAInfo otaInfo = new OTAInfo(iotId, json.ota);
                    otaInfo.otaDesc = json.otaDesc;
                    callback.onSuccess(otaInfo);
                } else {
                    // A null response body is reported as success with a null OTAInfo, not as an
                    // error, so the caller's onSuccess must accept null.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        // The request is started before it is returned, so cancelling through the returned handle
        // can only stop a call already in flight.
        checkOTAVersionRequest.request(logoutOnFailure);
        return checkOTAVersionRequest;
    }

    @Override
    public Cancelable getAllOTAUpdateInfo(final ICallback<List<OTAUpdateInfo>> callback) {
        // Only the callback is checked, because the session user is the only other input.
        if (callback == null) return null;

        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser());

        OtaUpdateRequest otaUpdateRequest = new OtaUpdateRequest(requestJson.toString(), new ICallback<OTAUpdateInfoJson>() {

            @Override
            public void onSuccess(OTAUpdateInfoJson json) {
                handleUpdateInfo(json);
            }

            void handleUpdateInfo(OTAUpdateInfoJson json) {
                if (json != null) {
                    callback.onSuccess(json.otaUpdate);
                } else {
                    // A null response becomes an empty list here, unlike checkDeviceOTA, which
                    // passes null. A non-null body whose otaUpdate field is null is still passed
                    // on as null.
                    callback.onSuccess(new ArrayList<OTAUpdateInfo>());
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        otaUpdateRequest.request(logoutOnFailure);
        return otaUpdateRequest;
    }

    /**
     * Runs no CheckParamUtils check, so it always builds and sends the request, whatever iotId,
     * version and callback hold.
     */
    @Deprecated
    public Cancelable reportDeviceVersion(String iotId, final String version, final ISDKCallback callback) {
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser());
        requestJson.putData("iotId", iotId);
        requestJson.putData("version", version);

        ReportOTAVersionRequest reportOTAVersionRequest = new ReportOTAVersionRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object ignored) {
                // The server's reply object is dropped; ISDKCallback only signals completion.
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        reportOTAVersionRequest.request(logoutOnFailure);
        return reportOTAVersionRequest;
    }

    @Override
    public Cancelable doDeviceCheckOTA(final String iotId, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, iotId)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser());
        requestJson.putData("iotId", iotId);

        // The endpoint is the configured Urls prefix with "/device/ota/download/command" appended.
        // The caller's ISDKCallback goes straight to CustomUrlRequest with no adapter, so
        // CustomUrlRequest decides how success and errors reach it.
        CustomUrlRequest request = new CustomUrlRequest(requestJson.toString(), Urls.getUrlPrefix() + "/device/ota/download/command", callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getDeviceOTAProgress(String iotId, String version, final ICallback<OTAUpdateProgress> callback) {
        // Both iotId and version go through the check, because the progress query is made for one
        // specific target version.
        if (CheckParamUtils.isParamEmpty(callback, iotId, version)) return null;

        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser());
        requestJson.putData("iotId", iotId);
        requestJson.putData("version", version);

        OtaScheduleQueryRequest scheduleQueryRequest = new OtaScheduleQueryRequest(requestJson.toString(), new ICallback<OTAUpdateProgressJson>() {
            @Override
            public void onSuccess(OTAUpdateProgressJson json) {
                handleProgress(json);
            }

            void handleProgress(OTAUpdateProgressJson json) {
                if (json != null) {
                    callback.onSuccess(json.otaScheduleQuery);
                } else {
                    // A null body is handed on as a null OTAUpdateProgress rather than as an
                    // error; json.otaScheduleQuery is passed on unchanged.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        scheduleQueryRequest.request(logoutOnFailure);
        return scheduleQueryRequest;
    }

}
