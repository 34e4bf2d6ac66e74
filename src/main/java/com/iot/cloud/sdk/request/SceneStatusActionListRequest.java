package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneCondToRule;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.json.SceneCond2RuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;
import java.util.List;

/**
 * Lists the scene rules of a family with the state of their actions.
 */
public class SceneStatusActionListRequest extends ApiRequest<SceneCond2RuleListJson> {

    public SceneStatusActionListRequest(String requestBody, SceneRule rule, final ICallback<List<SceneCondToRule>> callback) {
        super(requestBody, new ICallback<SceneCond2RuleListJson>() {
            @Override
            public void onSuccess(SceneCond2RuleListJson data) {
                callback.onSuccess(data == null ? null : data.list);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<SceneCond2RuleListJson> getClassType() {
        return SceneCond2RuleListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_FAMILY_SCENE_STATUS_ACTION;
    }
}
