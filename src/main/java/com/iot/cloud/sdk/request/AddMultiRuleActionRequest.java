/*
 * Sends a scene action string to the multi-rule action add path and hands the untyped result
 * directly to the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class AddMultiRuleActionRequest extends ApiRequest<Object> {

	public AddMultiRuleActionRequest(String sceneAction, ICallback<Object> callback) {
		super(sceneAction, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/m2m/v1/add/multi/rule/action";
	}

}
