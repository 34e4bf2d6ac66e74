/*
 * Requests app update information from the /app/update endpoint. The inherited ApiRequest flow
 * decodes the result as AppUpdateInfoJson and hands it straight to the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AppUpdateInfoJson;
import com.iot.cloud.sdk.callback.ICallback;

public class AppUpdateRequest extends ApiRequest<AppUpdateInfoJson> {
    public AppUpdateRequest(String param, ICallback<AppUpdateInfoJson> callback) {
        super(param, callback);
    }

    @Override
    protected Class<AppUpdateInfoJson> getClassType() {
        return AppUpdateInfoJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/app/update";
    }
}
