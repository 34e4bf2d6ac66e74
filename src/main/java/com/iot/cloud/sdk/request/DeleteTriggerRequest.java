/*
 * Sends command values to /device/deltrigger and passes the untyped result directly to the
 * caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteTriggerRequest extends ApiRequest<Object> {

	public DeleteTriggerRequest(String cmdValues, ICallback<Object> callback) {
		super(cmdValues, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/device/deltrigger";
	}

}
