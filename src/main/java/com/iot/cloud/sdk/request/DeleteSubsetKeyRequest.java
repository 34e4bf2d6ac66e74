/*
 * Posts sync data to the subset key delete path on the dynamic base URL and passes the untyped
 * result to the callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

public class DeleteSubsetKeyRequest extends ApiRequest<Object> {

	public DeleteSubsetKeyRequest(String syncData, ICallback<Object> callback) {
		super(syncData, callback);
	}

	@Override
	protected String getAbsoluatelyUrl() {
		return Urls.getDynamicBaseUrl() + "/subset/delkey";
	}

	@Override
	protected String getConfigUrl() {
		return null;
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

}
