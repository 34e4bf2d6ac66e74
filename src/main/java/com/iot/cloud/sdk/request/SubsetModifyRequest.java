/*
 * Sends jsonData to "/subset/modify" under the dynamic base URL from Urls, overriding the absolute
 * URL instead of supplying a configured path.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * 子集修改
 */

public class SubsetModifyRequest extends ApiRequest<Object> {
    public SubsetModifyRequest(String jsonData, ICallback<Object> callback) {
        super(jsonData, callback);
    }

    @Override
    protected String getAbsoluatelyUrl() {
        // The address is built from Urls.getDynamicBaseUrl() each time this method runs, not when
        // the request is constructed.
        return Urls.getDynamicBaseUrl() + "/subset/modify";
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return null;
    }
}
