/*
 * Queries the notice message center and passes the caller only the noticeCenter list from the
 * decoded PushMessageListJson. Errors go to the caller unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.NoticeMessage;
import com.iot.cloud.sdk.bean.json.PushMessageListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class NoticeMessageCenterRequest extends ApiRequest<PushMessageListJson> {

    public NoticeMessageCenterRequest(String url, final ICallback<List<NoticeMessage>> callback) {
        super(url, new ICallback<PushMessageListJson>() {
            @Override
            public void onSuccess(PushMessageListJson realJson) {
                handleResult(realJson);
            }

            public void handleResult(PushMessageListJson realJson) {
                // A null body is reported as success with null, not an empty list as the record
                // requests do, so callers must check for null.
                if (realJson != null) {
                    callback.onSuccess(realJson.noticeCenter);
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
    protected Class<PushMessageListJson> getClassType() {
        return PushMessageListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/notice/message/center";
    }
}
