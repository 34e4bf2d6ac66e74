/*
 * Unbinds a device from the user and removes it from CommonCache once the reply reports errno 100.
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
 * 解除设备绑定关系
 */
public class UnbindDeviceRequest extends ApiRequest<Object> {

    /**
     * Device to drop from the cache; held from construction until the reply is parsed.
     */
    private final CloudDevice device;

    /**
     * @param device 待解绑的设备
     */
    public UnbindDeviceRequest(CloudDevice device, String url, ICallback<Object> callback) {
        super(url, callback);
        this.device = device;
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected Response<ResultJson<Object>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<Object>> responseResponse = super.parseNetworkResponse(response);
        // A null response, result or res, or any other errno, keeps the device cached; the parsed
        // response is returned unchanged either way.
        if(responseResponse != null && responseResponse.result != null
                && responseResponse.result.res != null && responseResponse.result.res.errno == 100)
            CommonCache.removeDevice(device);
        return responseResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/unbinddevice";
    }
}
