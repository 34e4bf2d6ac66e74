/*
 * Sends the audio device notification and reports only whether it succeeded. On success the caller
 * always receives the fixed string "suc", whatever the server returned, and errors are forwarded
 * unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

public class NotifyAudioDeviceRequest extends ApiRequest<Object> {


    public NotifyAudioDeviceRequest(String url, final ICallback<Object> callback) {
        super(url, null);
        // Replaces the null callback given to super; the decoded Object body is never read.
        mCallback = new ICallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess("suc");
            }

            @Override
            public void onError(final ErrorMessage msg) {
                callback.onError(msg);
            }
        };
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/notify/audio/device";
    }
}
