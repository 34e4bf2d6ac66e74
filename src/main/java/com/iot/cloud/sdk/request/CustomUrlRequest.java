/*
 * Sends params to a caller-chosen path and reduces the outcome to a bare success or error on an
 * ISDKCallback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class CustomUrlRequest extends ApiRequest<Object> {
	
	/**
	 * Kept here as well as passed to super so that getConfigUrl can return the caller's path.
	 */
	private volatile String configUrl;

	public CustomUrlRequest(String params, String configUrl, final ISDKCallback callback) {
		super(params, configUrl, new ICallback<Object>() {
			@Override
			public void onSuccess(Object result) {
				// The parsed result is dropped; the callback only learns that the request
				// succeeded.
				callback.onSuccess();
			}
			@Override
			public void onError(ErrorMessage error) {
				callback.onError(error);
			}
		});
		this.configUrl = configUrl;
	}

	@Override
	protected String getConfigUrl() {
		return configUrl;
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

}
