/*
 * Sends a rule id to the multi-rule delete path and passes the untyped result directly to the
 * caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteMultiRuleRequest extends ApiRequest<Object> {

	public DeleteMultiRuleRequest(String ruleId, ICallback<Object> callback) {
		super(ruleId, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/m2m/v1/del/multi/rule";
	}

}
