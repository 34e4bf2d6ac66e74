/*
 * Requests feedback categories from "/feedback/get/fbtype" and passes the caller the feedbackType
 * list taken from the parsed FeedbackTypeList.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.FeedbackType;
import com.iot.cloud.sdk.bean.json.FeedbackTypeList;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class FeedbackTypeRequest extends ApiRequest<FeedbackTypeList> {

    public FeedbackTypeRequest(String pathUrl, final ICallback<List<FeedbackType>> callback) {
        // The wrapper is built inline in super because it uses only the constructor parameter and
        // no instance state.
        super(pathUrl, new ICallback<FeedbackTypeList>() {
            @Override
            public void onSuccess(FeedbackTypeList object) {
                handleResult(object);
            }

            private void handleResult(FeedbackTypeList result) {
                // A null parse result is reported as success with null, not as an empty list and
                // not as an error.
                if (result != null) {
                    callback.onSuccess(result.feedbackType);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                // Errors are forwarded unchanged.
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<FeedbackTypeList> getClassType() {
        return FeedbackTypeList.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/feedback/get/fbtype";
    }
}
