/*
 * Sends a share record id to /share/device/delete and passes the untyped result directly to the
 * caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteShareDeviceRequest extends ApiRequest<Object> {

	public DeleteShareDeviceRequest(String recordId, ICallback<Object> callback) {
		super(recordId, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/share/device/delete";
	}

}
