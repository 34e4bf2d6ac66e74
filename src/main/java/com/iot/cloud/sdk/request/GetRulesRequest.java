/*
 * Asks Urls.GET_ALL_RULE_LIST for an array of OldMultiRule. The adapter turns that array into a
 * List for the caller and forwards errors untouched.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OldMultiRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the rules of the former multi-rule engine.
 */
public class GetRulesRequest extends ApiRequest<OldMultiRule[]> {

    public GetRulesRequest(String requestBody, final ICallback<List<OldMultiRule>> callback) {
        super(requestBody, new ICallback<OldMultiRule[]>() {
            @Override
            public void onSuccess(OldMultiRule[] data) {
                // Arrays.asList wraps the array without copying into a fixed-size list: set works,
                // but add and remove throw UnsupportedOperationException. A null answer reaches
                // the caller as null.
                callback.onSuccess(data == null ? null : Arrays.asList(data));
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<OldMultiRule[]> getClassType() {
        return OldMultiRule[].class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_ALL_RULE_LIST;
    }
}
