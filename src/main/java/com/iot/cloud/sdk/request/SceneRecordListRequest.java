/*
 * Fetches scene execution records from "/m2m/v1/get/multi/rule/fid/record" and passes the caller
 * the record list from the parsed response.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.json.GetSceneRecordListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.List;

public class SceneRecordListRequest extends ApiRequest<GetSceneRecordListJson> {

    /**
     * callback is used inside the anonymous class, so it has to remain effectively final.
     */
    public SceneRecordListRequest(String pathUrl, ICallback<List<SceneRecord>> callback) {
        super(pathUrl, new ICallback<GetSceneRecordListJson>() {
            @Override
            public void onSuccess(GetSceneRecordListJson object) {
                handleResult(object);
            }

            private void handleResult(GetSceneRecordListJson result) {
                // A null parse result becomes a new empty list rather than null. A non-null result
                // passes record as it is, which can itself be null.
                if (result != null) {
                    callback.onSuccess(result.record);
                } else {
                    callback.onSuccess(new ArrayList<SceneRecord>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<GetSceneRecordListJson> getClassType() {
        return GetSceneRecordListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/fid/record";
    }

}
