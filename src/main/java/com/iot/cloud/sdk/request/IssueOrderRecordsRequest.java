/*
 * Fetches records of sent commands. The caller's callback is wrapped in an adapter that forwards
 * errors directly and forwards a success only when the result and its commandRecord field are both
 * non-null.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.IssueOrderRecordsJson;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 获取下发命令记录
 */
public class IssueOrderRecordsRequest extends ApiRequest<IssueOrderRecordsJson> {

    public IssueOrderRecordsRequest(String pcid,
                                    final ICallback<IssueOrderRecordsJson> callback) {
        // Null goes to the superclass, and the adapter is stored in the inherited mCallback right
        // after.
        super(pcid, null);
        mCallback = new ICallback<IssueOrderRecordsJson>() {

            @Override
            public void onSuccess(IssueOrderRecordsJson result) {
                handleResult(result);
            }

            protected void handleResult(IssueOrderRecordsJson result) {

                // When result or commandRecord is null, the caller's callback gets neither
                // onSuccess nor onError.
                if (result != null && result.commandRecord != null) {
                    callback.onSuccess(result);
                }
            };

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };

    }

    @Override
    protected Class<IssueOrderRecordsJson> getClassType() {
        return IssueOrderRecordsJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/command/record";
    }
}
