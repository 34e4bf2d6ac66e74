/*
 * Queries the v1 notice message center path, decodes the body as PushMessageListJson and gives the
 * caller only its noticeCenter list. Errors are forwarded unchanged. Apart from the path it
 * behaves the same as NoticeMessageCenterRequest.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.NoticeMessage;
import com.iot.cloud.sdk.bean.json.PushMessageListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class NoticeMessageCenterV1Request extends ApiRequest<PushMessageListJson> {

    public NoticeMessageCenterV1Request(String url, final ICallback<List<NoticeMessage>> callback) {
        super(url, new ICallback<PushMessageListJson>() {
            @Override
            public void onSuccess(PushMessageListJson realJson) {
                handleResult(realJson);
            }

            public void handleResult(PushMessageListJson realJson) {
                // Success with a null body reaches the caller as onSuccess(null), not as an error
                // or an empty list.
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
        return "/notice/v1/message/center";
    }
}
