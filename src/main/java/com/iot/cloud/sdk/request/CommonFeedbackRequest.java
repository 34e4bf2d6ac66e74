/*
 * Requests the common feedback list and delivers it as List<Feedback>. The base class parses the
 * response, and the parseNetworkResponse override then stores data.commFeedback in the feedbacks
 * field. The callback ignores its own argument and reports that field instead, so it depends on
 * parsing finishing before onSuccess is called. A response without data leaves the initial empty
 * list in place, and the caller gets that list.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Feedback;
import com.iot.cloud.sdk.bean.json.FeedbackListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class CommonFeedbackRequest extends ApiRequest<FeedbackListJson> {
    /**
     * volatile, so the list written during parsing is visible to whichever thread later reads it
     * in the callback.
     */
    private volatile List<Feedback> feedbacks = new ArrayList<>();

    public CommonFeedbackRequest(String pathUrl, final ICallback<List<Feedback>> callback) {
        // The callback is assigned after super because an anonymous class created inside the
        // super(...) call cannot refer to this instance's feedbacks field.
        super(pathUrl, null);
        this.mCallback = new ICallback<FeedbackListJson>() {
            @Override
            public void onSuccess(FeedbackListJson object) {
                handleResult(object);
            }

            private void handleResult(FeedbackListJson result) {
                callback.onSuccess(feedbacks);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<FeedbackListJson> getClassType() {
        return FeedbackListJson.class;
    }

    @Override
    protected Response<ResultJson<FeedbackListJson>> parseNetworkResponse(final NetworkResponse response) {
        Response<ResultJson<FeedbackListJson>> networkResponse = super.parseNetworkResponse(response);
        // Each level of the parsed response is checked before updateFeedbacks is called, so a
        // missing layer leaves feedbacks unchanged.
        if (networkResponse != null && networkResponse.result != null && networkResponse.result.data != null) {
            updateFeedbacks(networkResponse.result.data);
        }
        return networkResponse;
    }

    private void updateFeedbacks(FeedbackListJson responseData) {
        // Assigns the list as it is, so a response whose commFeedback is null sets feedbacks to
        // null, and the callback then delivers null.
        feedbacks = responseData.commFeedback;
    }

    @Override
    protected String getConfigUrl() {
        return "/feedback/get/common";
    }

}
