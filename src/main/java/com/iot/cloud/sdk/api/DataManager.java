/*
 * Declares the SDK calls for push registration, app location, weather and template lists; each one
 * reports through its callback and returns a Cancelable.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.CloudLocation;
import com.iot.cloud.sdk.bean.CloudWeather;
import com.iot.cloud.sdk.bean.WXMuBanInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;

import java.util.List;

/**
 * @desc  各种API
 */
public interface DataManager {

    /**
     * Deprecated; the overload below also takes pushType and devCfgId.
     */
    @Deprecated
    Cancelable bindRegId(String regID, List<String> tags, ISDKCallback callback);

    Cancelable bindRegId(String regID, List<String> tags, int pushType, int devCfgId, ISDKCallback callback);

    Cancelable unbindRegId(String regID, int pushType, ISDKCallback callback);

    Cancelable getAppLocation(ICallback<CloudLocation> callback);

    Cancelable getWeather(String province, String city, ICallback<CloudWeather> callback);

    Cancelable getWXMuBanInfoList(String tmpType, ICallback<List<WXMuBanInfo>> callback);
}
