/*
 * Fetches the keys of a sub device as a list of SubDeviceKey. The adapter unwraps the keys field
 * of the parsed SubDeviceKeyListJson. The address comes from getAbsoluatelyUrl, built on the
 * dynamic base URL, not from a relative path.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SubDeviceKey;
import com.iot.cloud.sdk.bean.json.SubDeviceKeyListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

import java.util.List;

public class SubDeviceKeyListRequest extends ApiRequest<SubDeviceKeyListJson> {

    public SubDeviceKeyListRequest(String willPcid, final ICallback<List<SubDeviceKey>> callback) {
        super(willPcid, null);
        mCallback = new ICallback<SubDeviceKeyListJson>() {

            @Override
            public void onSuccess(SubDeviceKeyListJson result) {
                handleResult(result);
            }

            protected void handleResult(SubDeviceKeyListJson result) {
                if (null != result) {
                    callback.onSuccess(result.keys);
                } else {
                    // A null result still counts as success, but the caller receives null instead
                    // of a list.
                    callback.onSuccess(null);
                }

            }

            ;

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }


    @Override
    protected String getConfigUrl() {
        // No relative path here; getAbsoluatelyUrl below supplies the full address.
        return null;
    }

    @Override
    protected Class<SubDeviceKeyListJson> getClassType() {
        return SubDeviceKeyListJson.class;
    }

    @Override
    protected String getAbsoluatelyUrl() {
        return Urls.getDynamicBaseUrl() +
                "/subset/getfkeys";
    }
}
