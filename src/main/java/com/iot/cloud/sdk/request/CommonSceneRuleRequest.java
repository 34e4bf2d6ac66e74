/*
 * Reads rules from the same "/m2m/v1/get/multi/common/rule" endpoint as the M2M rule request, but
 * keeps only rules whose source is 2 and delivers them as List<SceneRule>. parseNetworkResponse
 * does the filtering into the sceneRules field. The callback reports that field, or a new empty
 * list when the parsed result is null. This relies on parsing completing before onSuccess runs.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.json.SceneRuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class CommonSceneRuleRequest extends ApiRequest<SceneRuleListJson> {
    /**
     * Filled by parseNetworkResponse and passed to the caller as the same list object.
     */
    private List<SceneRule> sceneRules = new ArrayList<>();

    public CommonSceneRuleRequest(String pathUrl, final ICallback<List<SceneRule>> callback) {
        // The callback is attached after super because an anonymous class built in the super(...)
        // argument cannot reach the sceneRules instance field.
        super(pathUrl, null);
        this.mCallback = new ICallback<SceneRuleListJson>() {
            @Override
            public void onSuccess(SceneRuleListJson object) {
                handleResult(object);
            }

            private void handleResult(SceneRuleListJson result) {
                if (result != null) {
                    callback.onSuccess(sceneRules);
                } else {
                    callback.onSuccess(new ArrayList<SceneRule>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<SceneRuleListJson> getClassType() {
        return SceneRuleListJson.class;
    }

    @Override
    protected Response<ResultJson<SceneRuleListJson>> parseNetworkResponse(final NetworkResponse response) {
        Response<ResultJson<SceneRuleListJson>> networkResponse = super.parseNetworkResponse(response);
        // Entries that are null or have a source other than 2 are dropped. For example, sources 2,
        // 1, 2 keep two rules in their original order.
        SceneRuleListJson sceneRuleListJson = getResponseData(networkResponse);
        if (sceneRuleListJson != null && sceneRuleListJson.list != null) {
            for (SceneRule sceneRule : sceneRuleListJson.list) {
                // only rules with source 2 are kept
                if (sceneRule != null && sceneRule.getSource() == 2) {
                    sceneRules.add(sceneRule);
                    // The rule is formatted after it is added; the list holds the same reference,
                    // so the formatted state is what the caller receives.
                    sceneRule.formatResponseData();
                }
            }
        }
        return networkResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/common/rule";
    }

}
