/*
 * Sends a rule id to /notice/v1/del/rule and passes the untyped result directly to the caller's
 * callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteNoticeRuleRequest extends ApiRequest<Object> {

	public DeleteNoticeRuleRequest(String ruleId, ICallback<Object> callback) {
		super(ruleId, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/notice/v1/del/rule";
	}

}
