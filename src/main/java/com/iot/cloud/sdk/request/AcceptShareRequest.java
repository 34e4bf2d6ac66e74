/*
 * Sends the record id as the request parameter to /share/device/accept and passes the untyped
 * result straight to the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class AcceptShareRequest extends ApiRequest<Object> {

	public AcceptShareRequest(String recordId, ICallback<Object> callback) {
		super(recordId, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/share/device/accept";
	}

}
