/*
 * Requests the multi-rule record list, decoded as AllRecordListJson, and hands the caller only its
 * record list of OldMultiRecord. It shares its path with MultiM2MRecordListRequest and
 * SceneRecordListRequest2; only the decoded type differs.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OldMultiRecord;
import com.iot.cloud.sdk.bean.json.AllRecordListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.List;

public class OldMultiRecordListRequest extends ApiRequest<AllRecordListJson> {

    public OldMultiRecordListRequest(final String url, final ICallback<List<OldMultiRecord>> callback) {
        super(url, null);

        this.mCallback = new ICallback<AllRecordListJson>() {
            @Override
            public void onSuccess(final AllRecordListJson realJson) {
                handleResult(realJson);
            }

            public void handleResult(final AllRecordListJson realJson) {
                // A null body becomes an empty list so the caller still gets a list object; a
                // non-null body passes record through, which may be null.
                if (realJson != null) {
                    callback.onSuccess(realJson.record);

                } else {
                    callback.onSuccess(new ArrayList<OldMultiRecord>());
                }
            }

            @Override
            public void onError(final ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<AllRecordListJson> getClassType() {
        return AllRecordListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/record";
    }
}
