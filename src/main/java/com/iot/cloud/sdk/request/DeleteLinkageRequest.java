/*
 * Sends a linkage id to /m2m/dellinkage and passes the untyped result directly to the caller's
 * callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteLinkageRequest extends ApiRequest<Object> {

	public DeleteLinkageRequest(String linkageId, ICallback<Object> callback) {
		super(linkageId, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/m2m/dellinkage";
	}

}
