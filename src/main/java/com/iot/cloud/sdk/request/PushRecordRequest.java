/*
 * Fetches push-message records as PushMessageJson via a wrapper mCallback installed after passing
 * null to the base constructor.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.PushMessageJson;
import com.iot.cloud.sdk.callback.ICallback;

public class PushRecordRequest extends ApiRequest<PushMessageJson> {

    public PushRecordRequest(String url, final ICallback<PushMessageJson> callback) {
        super(url, null);
        // Errors are forwarded as they are.
        mCallback = new ICallback<PushMessageJson>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(PushMessageJson data) {
                // A reply with a null pushRecord ends here, so the caller hears nothing back for
                // it, neither success nor error.
                if (data.pushRecord == null) return;
                callback.onSuccess(data);
            }
        };
    }

    @Override
    protected Class<PushMessageJson> getClassType() {
        return PushMessageJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/push/record";
    }
}
