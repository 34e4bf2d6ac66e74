/*
 * Sends a third-party id string to /device/bindthirdid and passes the untyped result straight
 * through to the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class BindThirdIdRequest extends ApiRequest<Object> {

	public BindThirdIdRequest(String thirdIds, ICallback<Object> callback) {
		super(thirdIds, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/device/bindthirdid";
	}

}
