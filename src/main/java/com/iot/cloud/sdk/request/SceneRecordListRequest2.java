/*
 * Requests the multi-rule record list from the same path as the other record requests, but decodes
 * it as GetSceneRecordListJson. The caller receives only its record list of SceneRecord.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.json.GetSceneRecordListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.List;

public class SceneRecordListRequest2 extends ApiRequest<GetSceneRecordListJson> {

    public SceneRecordListRequest2(final String url, final ICallback<List<SceneRecord>> callback) {
        super(url, new ICallback<GetSceneRecordListJson>() {
            @Override
            public void onSuccess(final GetSceneRecordListJson realJson) {
                handleResult(realJson);
            }

            public void handleResult(final GetSceneRecordListJson realJson) {
                // A null body gives an empty list, so the caller does not receive null in that
                // case; a non-null body passes record through as is.
                if (realJson != null) {
                    callback.onSuccess(realJson.record);
                } else {
                    callback.onSuccess(new ArrayList<SceneRecord>());
                }
            }

            @Override
            public void onError(final ErrorMessage error) {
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
        return "/m2m/v1/get/multi/rule/record";
    }
}
