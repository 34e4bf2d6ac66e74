/*
 * Requests the multi-rule record list and unwraps the decoded GetMultiM2MRecordListJson so the
 * caller receives only its record list. The adapter callback goes straight to the base class,
 * which decodes into the type from getClassType.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MultiM2MRecord;
import com.iot.cloud.sdk.bean.json.GetMultiM2MRecordListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.List;

public class MultiM2MRecordListRequest extends ApiRequest<GetMultiM2MRecordListJson> {

    public MultiM2MRecordListRequest(final String url, final ICallback<List<MultiM2MRecord>> callback) {
        super(url, new ICallback<GetMultiM2MRecordListJson>() {
            @Override
            public void onSuccess(final GetMultiM2MRecordListJson realJson) {
                handleResult(realJson);
            }

            public void handleResult(final GetMultiM2MRecordListJson realJson) {
                // A null body is reported as success with an empty list, not as an error; a
                // non-null body passes record through even if that field is null.
                if (realJson != null) {
                    callback.onSuccess(realJson.record);

                } else {
                    callback.onSuccess(new ArrayList<MultiM2MRecord>());
                }
            }

            @Override
            public void onError(final ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<GetMultiM2MRecordListJson> getClassType() {
        return GetMultiM2MRecordListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/record";
    }
}
