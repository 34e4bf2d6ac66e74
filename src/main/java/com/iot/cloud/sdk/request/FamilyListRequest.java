/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * GetFamilyListJson as the result class and Urls.GET_FAMILY_LIST as the address. The caller's
 * callback therefore receives a GetFamilyListJson on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.GetFamilyListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Lists the user's families.
 */
public class FamilyListRequest extends ApiRequest<GetFamilyListJson> {

    public FamilyListRequest(String requestBody, ICallback<GetFamilyListJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<GetFamilyListJson> getClassType() {
        return GetFamilyListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_FAMILY_LIST;
    }
}
