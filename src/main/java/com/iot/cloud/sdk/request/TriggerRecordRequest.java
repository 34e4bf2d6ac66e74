/*
 * Fetches trigger records as TriggerRecordsJson, passing null to the base constructor and then
 * installing a filtering mCallback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.TriggerRecordsJson;
import com.iot.cloud.sdk.callback.ICallback;

public class TriggerRecordRequest extends ApiRequest<TriggerRecordsJson> {

    public TriggerRecordRequest(String url, final ICallback<TriggerRecordsJson> callback) {
        super(url,  null);
        // Set after super so this wrapper, not the null argument, handles results; errors pass
        // straight through.
        mCallback = new ICallback<TriggerRecordsJson>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(TriggerRecordsJson data) {
                // A null triggerRecord drops the reply without calling the caller's callback at
                // all.
                if (data.triggerRecord == null) return;
                callback.onSuccess(data);
            }
        };
    }

    @Override
    protected Class<TriggerRecordsJson> getClassType() {
        return TriggerRecordsJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/trigger/record";
    }
}
