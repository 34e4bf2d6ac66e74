/*
 * Fetches user operator data and delivers it as a list of OperatorData. The adapter around the
 * caller's callback holds no instance state, so it is passed directly to super. On success it
 * unwraps the data field of the parsed UserOperatorDataListJson, and errors are forwarded as they
 * are.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OperatorData;
import com.iot.cloud.sdk.bean.json.UserOperatorDataListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class UserOperatorDataRequest
        extends ApiRequest<UserOperatorDataListJson> {

    public UserOperatorDataRequest(String willPcid,
                                   final ICallback<List<OperatorData>> callback) {
        super(willPcid, new ICallback<UserOperatorDataListJson>() {

            @Override
            public void onSuccess(UserOperatorDataListJson result) {
                handleResult(result);
            }

             protected void handleResult(UserOperatorDataListJson result) {
                 // The caller receives the data field itself, the same list object the parsed
                 // result holds, not a copy.
                 callback.onSuccess(result.data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });

    }

    @Override
    protected Class<UserOperatorDataListJson> getClassType() {
        return UserOperatorDataListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/data/user/operator";
    }

}
