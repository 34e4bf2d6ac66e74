/*
 * Creates a multi rule from a token parameter. On success it writes the returned ruleId into the
 * caller's SceneRule and hands that same object back.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.json.CreateSceneRuleJson;
import com.iot.cloud.sdk.callback.ICallback;

public class CreateMultiRuleRequest extends ApiRequest<CreateSceneRuleJson> {

	public CreateMultiRuleRequest(final SceneRule sceneRule, String token, final ICallback<SceneRule> callback) {
		super(token, null);
		mCallback = new ICallback<CreateSceneRuleJson>() {
			@Override
			public void onSuccess(CreateSceneRuleJson result) {
				onRuleCreated(result);
			}
			public void onRuleCreated(CreateSceneRuleJson json) {
				// A null parsed body still counts as success. It delivers null instead of the rule
				// and leaves sceneRule.ruleId untouched.
				if (null != json) {
					sceneRule.ruleId = json.ruleId;
					callback.onSuccess(sceneRule);
				} else {
					callback.onSuccess(null);
				}
			}
			@Override
			public void onError(ErrorMessage error) {
				callback.onError(error);
			}
		};
	}

	@Override
	protected Class<CreateSceneRuleJson> getClassType() {
		return CreateSceneRuleJson.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/m2m/v1/create/multi/rule";
	}

}
