/*
 * Requests one device's details, read as a CloudDevice, and stores the returned device in
 * CommonCache when the reply's errno is 100.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.CommonCache;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

/**
 * 从服务器获取设备详情，通常用来更新缓存设备详情
 */
public class DeviceSingleInfoRequest extends ApiRequest<CloudDevice> {

    public DeviceSingleInfoRequest(String url, ICallback<CloudDevice> callback) {
        super(url, callback);
    }

    @Override
    protected Class<CloudDevice> getClassType() {
        // Supplies the data type the reply is read into.
        return CloudDevice.class;
    }

    @Override
    protected Response<ResultJson<CloudDevice>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<CloudDevice>> responseResponse = super.parseNetworkResponse(response);
        // Each link of the chain is null-checked, so a missing response, result or res skips
        // caching, as does any errno other than 100; the parsed response is returned unchanged
        // either way.
        if(responseResponse != null && responseResponse.result != null
                && responseResponse.result.res != null && responseResponse.result.res.errno == 100) {
            CommonCache.setCachedDevice(responseResponse.result.data);
        }
        return responseResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/singleinfo/subset";
    }
}
