/*
 * Fetches the valid keys of a sub device as a list of Integer, from an address built on the
 * dynamic base URL. The adapter refers only to the caller's callback and to no instance fields, so
 * it can be passed straight to super.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.GetSubValideKeyListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

import java.util.ArrayList;
import java.util.List;

public class SubValidKeyListRequest extends ApiRequest<GetSubValideKeyListJson> {

    public SubValidKeyListRequest(String willPcid, final ICallback<List<Integer>> callback) {
        super(willPcid, new ICallback<GetSubValideKeyListJson>() {
            @Override
            public void onSuccess(GetSubValideKeyListJson result) {
                handleResult(result);
            }

            protected void handleResult(GetSubValideKeyListJson result) {
                if (null != result) {
                    callback.onSuccess(result.keys);
                } else {
                    // Unlike the device key request, a null result yields an empty list, so this
                    // branch never passes null to the caller.
                    callback.onSuccess(new ArrayList<Integer>());
                }
            }

            ;

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });

    }


    @Override
    protected String getConfigUrl() {
        // Null in place of a relative path; the full address comes from getAbsoluatelyUrl.
        return null;
    }

    @Override
    protected Class<GetSubValideKeyListJson> getClassType() {
        return GetSubValideKeyListJson.class;
    }

    @Override
    protected String getAbsoluatelyUrl() {
        return Urls.getDynamicBaseUrl() +
                "/subset/getvkey";
    }
}
