/*
 * Queries a single data point from /data/dp/single and delivers the result as a string-to-string
 * map.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.json.EasyJSON;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.Map;

public class DataPointRequest extends ApiRequest<Map<String, String>> {
    public DataPointRequest(String param, ICallback<Map<String, String>> callback) {
        super(param, callback);
    }

    @Override
    protected ResultJson<Map<String, String>> json2Object(String str) {
        // EasyJSON.result2Map replaces the default parsing here, so no bean class is involved and
        // getClassType returns null.
        return EasyJSON.result2Map(str);
    }

    @Override
    protected Class<Map<String, String>> getClassType() {
        return null;
    }

    @Override
    protected String getConfigUrl() {
        return "/data/dp/single";
    }
}
