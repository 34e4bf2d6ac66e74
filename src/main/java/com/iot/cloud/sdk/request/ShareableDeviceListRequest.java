/*
 * Fetches the list of devices that can be shared, decoded into ShareableDeviceListJson. With no
 * parse step or adapter added, it reaches the caller's callback unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.ShareableDeviceListJson;
import com.iot.cloud.sdk.callback.ICallback;

public class ShareableDeviceListRequest extends ApiRequest<ShareableDeviceListJson> {
    public ShareableDeviceListRequest(final String url, final ICallback<ShareableDeviceListJson> callback) {
        super(url, callback);
    }

    @Override
    protected Class<ShareableDeviceListJson> getClassType() {
        return ShareableDeviceListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/share/device/list";
    }
}
