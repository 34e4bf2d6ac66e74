/*
 * Sends a family id to /family/delete and passes the untyped result directly to the caller's
 * callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteFamilyRequest extends ApiRequest<Object> {

	public DeleteFamilyRequest(String familyId, ICallback<Object> callback) {
		super(familyId, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/family/delete";
	}

}
