/*
 * Sends a deletion JSON to the subrule action delete path and reports the outcome through the
 * caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteSubRuleActionRequest extends ApiRequest<Object> {
	
	public DeleteSubRuleActionRequest(String delActionJson, final ICallback<Object> callback) {
		super(delActionJson, null);
		mCallback = new ICallback<Object>() {
			@Override
			public void onSuccess(Object result) {
				// The caller always receives an empty string instead of the parsed result.
				callback.onSuccess("");
			}
			@Override
			public void onError(ErrorMessage error) {
				callback.onError(error);
			}
		};
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/m2m/v1/del/multi/rule/subrule/action";
	}

}
