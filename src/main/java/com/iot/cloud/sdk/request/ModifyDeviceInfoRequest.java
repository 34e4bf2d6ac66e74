/*
 * Renames a device on the server and, when the reply's errno is 100, copies the new display name
 * into the caller's CloudDevice and stores that object in CommonCache.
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
 *  修改局部详细信息，目前只支持：displayName，更新缓存
 */
public class ModifyDeviceInfoRequest extends ApiRequest<Object> {

    /**
     * Caller-supplied device object; it is changed in place on success, so the caller's reference
     * shows the new name too.
     */
    private final CloudDevice device;
    private final String displayName;

    /**
     * @param device 缓存的设备信息
     * @param displayName 待修改的设备名
     */
    public ModifyDeviceInfoRequest(CloudDevice device, String displayName, String url, ICallback<Object> callback) {
        super(url, callback);
        this.device = device;
        this.displayName = displayName;
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected Response<ResultJson<Object>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<Object>> responseResponse = super.parseNetworkResponse(response);
        // A null response, result or res, or any errno other than 100, leaves the device and the
        // cache untouched; the response is returned unchanged.
        if(responseResponse != null && responseResponse.result != null
                && responseResponse.result.res != null && responseResponse.result.res.errno == 100) {
            device.displayName = displayName;
            CommonCache.setCachedDevice(device);
        }

        return responseResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/modifyinfo";
    }
}
