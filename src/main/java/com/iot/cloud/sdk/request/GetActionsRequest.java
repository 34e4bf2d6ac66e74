/*
 * Asks Urls.GET_ALL_ACTION_LIST for an array of OldMultiAction. The adapter turns that array into
 * a List for the caller and forwards errors untouched.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OldMultiAction;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the actions of the former multi-rule engine.
 */
public class GetActionsRequest extends ApiRequest<OldMultiAction[]> {

    public GetActionsRequest(String requestBody, final ICallback<List<OldMultiAction>> callback) {
        super(requestBody, new ICallback<OldMultiAction[]>() {
            @Override
            public void onSuccess(OldMultiAction[] data) {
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
    protected Class<OldMultiAction[]> getClassType() {
        return OldMultiAction[].class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_ALL_ACTION_LIST;
    }
}
