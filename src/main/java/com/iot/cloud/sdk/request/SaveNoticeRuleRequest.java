/*
 * Saves a notice rule with ApiRequest's default flow and no extra handling; reply data is typed as
 * Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 保存通知规则
 */
public class SaveNoticeRuleRequest extends ApiRequest<Object> {
    public SaveNoticeRuleRequest(String url, ICallback<Object> callback) {
        super(url, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        // Constant path for this call.
        return "/notice/save/rule";
    }
}
