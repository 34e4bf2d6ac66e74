/*
 * Builds JSON requests for weather, app location, push registration binding and unbinding, and
 * WeChat template lists, and sends them to the cloud. Each body is tagged with the current session
 * user from UserSessionBase. Every public method checks its inputs, builds the body with
 * RequestJson, starts a typed request with the logoutOnFailure flag given to the constructor, and
 * returns that request so the caller can cancel it. Most methods wrap the caller's callback in an
 * adapter that passes errors through and reshapes the result, for example turning an empty
 * template response into an empty list.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.CloudLocationRequest;
import com.iot.cloud.sdk.request.WxTemplateListRequest;
import com.iot.cloud.sdk.request.WeatherRequest;
import com.iot.cloud.sdk.request.BindRegIdRequest;
import com.iot.cloud.sdk.bean.CloudLocation;
import com.iot.cloud.sdk.bean.CloudWeather;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.WXMuBanInfo;
import com.iot.cloud.sdk.bean.json.WXMuBanInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.PackageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The logoutOnFailure flag goes to UserSessionBase and is handed unchanged to every request this
 * class starts.
 */
public class CloudDataManager extends UserSessionBase implements DataManager {
    public CloudDataManager(boolean logoutOnFailure) {
        super(logoutOnFailure);
    }

    @Override
    public Cancelable getWeather(String longitude, String latitude, final ICallback<CloudWeather> callback) {
        // When the callback or either coordinate counts as empty to CheckParamUtils, the method
        // returns null and sends nothing, so callers must allow for a null Cancelable.
        if (CheckParamUtils.isParamEmpty(callback, longitude, latitude)){
            return null;
        }

        // The coordinates are sent as the strings given, with no parsing or range check.
        String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
                .putData("longitude", longitude)
                .putData("latitude", latitude)
                .toString();
        // The adapter passes the parsed CloudWeather to the caller unchanged and forwards errors
        // as they are.
        WeatherRequest request = new WeatherRequest(reqMsg, new ICallback<CloudWeather>() {
            @Override
            public void onSuccess(CloudWeather data) {
                handleWeather(data);
            }

            public void handleWeather(CloudWeather data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

        });
        // The request starts here, and returning it lets the caller cancel the call while it is
        // running.
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getAppLocation(final ICallback<CloudLocation> callback) {
        // Only the callback is checked, because the body carries nothing but the current user.
        if (null == callback) {
            return null;
        }
        String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
                .toString();
        CloudLocationRequest request = new CloudLocationRequest(reqMsg, new ICallback<CloudLocation>() {
            @Override
            public void onSuccess(CloudLocation data) {
                handleAppLocation(data);
            }

            public void handleAppLocation(CloudLocation data) {
                callback.onSuccess(data);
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
    public Cancelable bindRegId(String registrationId, List<String> tags, int langType, int platformType, final ISDKCallback callback){
        if(CheckParamUtils.isParamEmpty(callback, registrationId)){
             return null;
        }
        // The registration id is written to IotCloudSDK.pendingAppKey before the request is sent,
        // so that field is set even if the bind later fails.
        IotCloudSDK.pendingAppKey = registrationId;
        // phoneType is always 1, and packageName is read through the context held by IotCloudSDK.
        String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
        .putData("registrationId",registrationId)
        .putData("tags", tags)
        .putData("langType", langType)
        .putData("platformType", platformType)
        .putData("phoneType", 1)
        .putData("packageName", PackageUtils.getPackageName(IotCloudSDK.getContext()))
        .toString();
        // The server payload is dropped, and only success or the ErrorMessage reaches the
        // ISDKCallback.
        BindRegIdRequest request = new BindRegIdRequest(reqMsg, new ICallback<Object>(){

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

    @Deprecated
    @Override
    public Cancelable bindRegId(String registrationId, List<String> tags, final ISDKCallback callback){
        if(CheckParamUtils.isParamEmpty(callback, registrationId)){
            return null;
        }
        IotCloudSDK.pendingAppKey = registrationId;
        String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
                .putData("registrationId",registrationId)
                .putData("tags",tags)
                .toString();
        BindRegIdRequest request = new BindRegIdRequest(reqMsg, new ICallback<Object>(){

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
    public Cancelable getWXMuBanInfoList(String wechatAppId,final ICallback<List<WXMuBanInfo>> callback){
        // wechatAppId is not checked, so it is sent as given.
        if(null == callback){
            return null;
        }
        String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
                .putData("wechatappid",wechatAppId)
                .toString();
        WxTemplateListRequest request = new WxTemplateListRequest(reqMsg, new ICallback<WXMuBanInfoJson>(){

            @Override
            public void onSuccess(WXMuBanInfoJson data) {
                handleWXMuBanInfoList(data);
            }

            public void handleWXMuBanInfoList(WXMuBanInfoJson data) {
                // A null response is reported as success with an empty ArrayList rather than as an
                // error. Otherwise template_list is passed on as it is.
                if (data != null) {
                    callback.onSuccess(data.template_list);
                }else{
                    callback.onSuccess(new ArrayList<>());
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
    public Cancelable unbindRegId(String registrationId, int platformType, final ISDKCallback callback){
        if(CheckParamUtils.isParamEmpty(callback, registrationId)){
            return null;
        }
        String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
                .putData("registrationId",registrationId)
                .putData("platformType",platformType)
                .toString();
        // This method has no adapter: the caller's callback goes straight to CustomUrlRequest, and
        // the endpoint is Urls.getUrlPrefix() plus a fixed unbind path.
        CustomUrlRequest request = new CustomUrlRequest(reqMsg, Urls.getUrlPrefix() + "/notice/unbind/jg", callback);
        request.request(logoutOnFailure);
        return request;
    }

}
