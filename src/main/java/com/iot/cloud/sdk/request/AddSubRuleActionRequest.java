/*
 * Posts an action JSON to the subrule action endpoint, parses the reply as CreateSubRuleAction,
 * and reports only its actionId to a String callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CreateSubRuleAction;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

public class AddSubRuleActionRequest extends ApiRequest<CreateSubRuleAction> {

	public AddSubRuleActionRequest(String actionJson, final ICallback<String> callback) {
		super(actionJson, null);
		// Fills the inherited mCallback after the null given to super. The adapter narrows the
		// parsed bean to its actionId and passes errors through unchanged.
		mCallback = new ICallback<CreateSubRuleAction>() {
			@Override
			public void onSuccess(CreateSubRuleAction result) {
				onActionCreated(result);
			}
			public void onActionCreated(CreateSubRuleAction action) {
				callback.onSuccess(action.actionId);
			}
			@Override
			public void onError(ErrorMessage error) {
				callback.onError(error);
			}
		};
	}

	@Override
	protected Class<CreateSubRuleAction> getClassType() {
		return CreateSubRuleAction.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/m2m/v1/add/multi/rule/subrule/action";
	}

}
