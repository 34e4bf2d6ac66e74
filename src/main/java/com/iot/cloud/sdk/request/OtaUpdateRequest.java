/*
 * Fetches OTA update information and prepares each entry before the caller sees it. After the base
 * parse, parseNetworkResponse calls format on every OTAUpdateInfo in otaUpdate. The response
 * object itself is then returned for the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.json.OTAUpdateInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class OtaUpdateRequest extends ApiRequest<OTAUpdateInfoJson> {
    public OtaUpdateRequest(String param, ICallback<OTAUpdateInfoJson> callback) {
        super(param, callback);
    }

    @Override
    protected Class<OTAUpdateInfoJson> getClassType() {
        return OTAUpdateInfoJson.class;
    }

    @Override
    protected Response<ResultJson<OTAUpdateInfoJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<OTAUpdateInfoJson>> responseResponse = super.parseNetworkResponse(response);
        OTAUpdateInfoJson object = getResponseData(responseResponse);
        // Formatting is skipped when the data or the otaUpdate list is absent or empty; a null
        // element inside the list would throw.
        if (object != null && object.otaUpdate != null && object.otaUpdate.size() > 0) {
            for (OTAUpdateInfo info : object.otaUpdate) {
                info.format();
            }
        }
        return responseResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/ota/update";
    }
}
