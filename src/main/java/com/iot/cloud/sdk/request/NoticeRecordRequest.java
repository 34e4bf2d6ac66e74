/*
 * Fetches notice records as NoticeRecordJson through a wrapper mCallback installed after the base
 * constructor, which receives null.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.NoticeRecordJson;
import com.iot.cloud.sdk.callback.ICallback;

public class NoticeRecordRequest extends ApiRequest<NoticeRecordJson> {

    public NoticeRecordRequest(String url, final ICallback<NoticeRecordJson> callback) {
        super(url, null);
        // Errors pass straight through; only successes are filtered.
        mCallback = new ICallback<NoticeRecordJson>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(NoticeRecordJson data) {
                // When noticeRecord is null the wrapper returns early, so the caller gets neither
                // onSuccess nor onError for that reply.
                if (data.noticeRecord == null) return;
                callback.onSuccess(data);
            }
        };
    }

    @Override
    protected Class<NoticeRecordJson> getClassType() {
        return NoticeRecordJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/notice/record";
    }
}
