/*
 * Asks Urls.GET_ALL_CONDITION_LIST for an array of OldMultiCondition. The adapter turns that array
 * into a List for the caller and forwards errors untouched.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OldMultiCondition;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the conditions of the former multi-rule engine.
 */
public class GetConditionsRequest extends ApiRequest<OldMultiCondition[]> {

    public GetConditionsRequest(String requestBody, final ICallback<List<OldMultiCondition>> callback) {
        super(requestBody, new ICallback<OldMultiCondition[]>() {
            @Override
            public void onSuccess(OldMultiCondition[] data) {
                // Arrays.asList wraps the array without copying into a fixed-size list: set works,
                // but add and remove throw UnsupportedOperationException. A null answer reaches
                // the caller as null, not as an empty list.
                callback.onSuccess(data == null ? null : Arrays.asList(data));
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<OldMultiCondition[]> getClassType() {
        return OldMultiCondition[].class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_ALL_CONDITION_LIST;
    }
}
