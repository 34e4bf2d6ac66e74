/*
 * Sends an action-deletion JSON string to the multi-rule action delete path and passes the untyped
 * result to the callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteMultiRuleActionRequest extends ApiRequest<Object> {
	
	public DeleteMultiRuleActionRequest(String delActionJson, ICallback<Object> callback) {
		super(delActionJson, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/m2m/v1/del/multi/rule/action";
	}

}
