/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * AddFamilyShareJson as the result class and Urls.FAMILY_ADD_SHARE_BY_EMAIL as the address. The
 * caller's callback therefore receives an AddFamilyShareJson on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AddFamilyShareJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Invites a user to a family by e-mail.
 */
public class AddShareByEmailRequest extends ApiRequest<AddFamilyShareJson> {

    public AddShareByEmailRequest(String requestBody, ICallback<AddFamilyShareJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<AddFamilyShareJson> getClassType() {
        return AddFamilyShareJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.FAMILY_ADD_SHARE_BY_EMAIL;
    }
}
