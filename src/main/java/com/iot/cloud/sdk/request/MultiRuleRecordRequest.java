/*
 * Fetches linkage-rule records as MultiCondOrSceneJson, passing null to the base constructor and
 * then installing its own mCallback that forwards to the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.MultiCondOrSceneJson;
import com.iot.cloud.sdk.callback.ICallback;

public class MultiRuleRecordRequest extends ApiRequest<MultiCondOrSceneJson> {

    public MultiRuleRecordRequest(String url, final ICallback<MultiCondOrSceneJson> callback) {
        super(url, null);

        // mCallback is assigned after super returns, replacing the null given to the base class;
        // both methods forward unchanged, with none of the null filtering the other record
        // requests do.
        mCallback = new ICallback<MultiCondOrSceneJson>() {

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(MultiCondOrSceneJson data) {
                callback.onSuccess(data);
            }
        };

    }

    @Override
    protected Class<MultiCondOrSceneJson> getClassType() {
        return MultiCondOrSceneJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/multirule/record";
    }
}
