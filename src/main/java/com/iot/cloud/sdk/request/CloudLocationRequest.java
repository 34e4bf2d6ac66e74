/*
 * Fetches a location from "/third/api/location" and gives the caller the CloudLocation held inside
 * the parsed LocationJson, not the wrapper itself.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CloudLocation;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.LocationJson;
import com.iot.cloud.sdk.callback.ICallback;

public class CloudLocationRequest extends ApiRequest<LocationJson> {

    public CloudLocationRequest(String pathUrl,
                                final ICallback<CloudLocation> callback) {
        // The wrapping callback is built inline in the super call because it needs only the
        // constructor's callback parameter and no instance field. Errors from the base request
        // pass straight through.
        super(pathUrl, new ICallback<LocationJson>() {
            @Override
            public void onSuccess(LocationJson object) {
                handleResult(object);
            }

            private void handleResult(LocationJson result) {
                // A null parse result is still reported through onSuccess, with a null location
                // rather than an error, so callers must null-check the value they receive.
                if (result != null) {
                    callback.onSuccess(result.location);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<LocationJson> getClassType() {
        // Names the class the base request deserializes the response data into.
        return LocationJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/third/api/location";
    }
}
