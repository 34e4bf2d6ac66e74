/*
 * Fetches the information of one multi-rule entry, decoded straight into OldMultiRecordInfo, which
 * the caller's callback receives unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.OldMultiRecordInfo;
import com.iot.cloud.sdk.callback.ICallback;

public class MultiRecordInfoRequest extends ApiRequest<OldMultiRecordInfo> {

    public MultiRecordInfoRequest(final String url, final ICallback<OldMultiRecordInfo> callback) {
        super(url, callback);
    }

    @Override
    protected Class<OldMultiRecordInfo> getClassType() {
        return OldMultiRecordInfo.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/info";
    }
}
