/*
 * Sends a group id to /group/delete and passes the untyped result directly to the caller's
 * callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteGroupRequest extends ApiRequest<Object> {

	public DeleteGroupRequest(String groupId, ICallback<Object> callback) {
		super(groupId, callback);
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/group/delete";
	}

}
