/*
 * Sends a share record id to the v2 delete-message path and passes the untyped result directly to
 * the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteShareMessageRequest extends ApiRequest<Object> {

	public DeleteShareMessageRequest(String recordId, ICallback<Object> callback) {
		super(recordId, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/share/device/v2/deletemessage";
	}

}
