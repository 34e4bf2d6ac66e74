/*
 * The base class decodes the body into OTAUpdateProgressJson; before the result is returned, its
 * otaScheduleQuery part is formatted in place. The caller's callback is passed through unchanged
 * and so receives the formatted object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.OTAUpdateProgressJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

/**
 * 查询ota升级进度
 */
public class OtaScheduleQueryRequest extends ApiRequest<OTAUpdateProgressJson> {

    public OtaScheduleQueryRequest(String url, ICallback<OTAUpdateProgressJson> callback) {
        super(url, callback);
    }

    @Override
    protected Class<OTAUpdateProgressJson> getClassType() {
        return OTAUpdateProgressJson.class;
    }

    @Override
    protected Response<ResultJson<OTAUpdateProgressJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<OTAUpdateProgressJson>> result = super.parseNetworkResponse(response);
        OTAUpdateProgressJson data = getResponseData(result);
        if (data != null) {
            // Skipped when the response has no data or no otaScheduleQuery, leaving the result as
            // decoded.
            if (data.otaScheduleQuery != null)
                data.otaScheduleQuery.format();
        }
        return result;
    }
    @Override
    protected String getConfigUrl() {
        return "/device/ota/schedule/query";
    }
}
