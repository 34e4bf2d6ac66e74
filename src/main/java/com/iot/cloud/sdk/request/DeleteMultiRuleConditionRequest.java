/*
 * Sends a condition-deletion JSON string to the multi-rule condition delete path and passes the
 * untyped result directly to the callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteMultiRuleConditionRequest extends ApiRequest<Object> {

	public DeleteMultiRuleConditionRequest(String delConditionJson, ICallback<Object> callback) {
		super(delConditionJson, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/m2m/v1/del/multi/rule/condition";
	}

}
