/*
 * Loads rules from "/m2m/v1/get/multi/rule/fid/list", keeps those whose source is 2, and delivers
 * them as List<SceneRule>. parseNetworkResponse filters the entries into the sceneRules field. The
 * callback then reports that field, or a fresh empty list when the parsed result is null. This
 * depends on parsing happening before onSuccess.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.json.SceneRuleRuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class FidSceneRuleListRequest extends ApiRequest<SceneRuleRuleListJson> {
    /**
     * Appended to during parsing and handed to the caller as the same list object.
     */
    private List<SceneRule> sceneRules = new ArrayList<>();

    public FidSceneRuleListRequest(String pathUrl, final ICallback<List<SceneRule>> callback) {
        // mCallback is assigned after super because an anonymous class in the super(...) argument
        // cannot read sceneRules.
        super(pathUrl, null);
        this.mCallback = new ICallback<SceneRuleRuleListJson>() {
            @Override
            public void onSuccess(SceneRuleRuleListJson object) {
                handleResult(object);
            }

            private void handleResult(SceneRuleRuleListJson result) {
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
    protected Class<SceneRuleRuleListJson> getClassType() {
        return SceneRuleRuleListJson.class;
    }

    @Override
    protected Response<ResultJson<SceneRuleRuleListJson>> parseNetworkResponse(final NetworkResponse response) {
        Response<ResultJson<SceneRuleRuleListJson>> networkResponse = super.parseNetworkResponse(response);
        // Null entries and rules with any source other than 2 are skipped. For example, sources 1,
        // 2 keep only the second rule.
        SceneRuleRuleListJson data = getResponseData(networkResponse);
        if (data != null && data.list != null) {
            for (SceneRule sceneRule : data.list) {
                // only rules with source 2 are kept
                if (sceneRule != null && sceneRule.getSource() == 2) {
                    sceneRules.add(sceneRule);
                    // Formatting happens after the rule is added; the list holds that same object,
                    // so the caller receives it formatted.
                    sceneRule.formatResponseData();
                }
            }
        }
        return networkResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/fid/list";
    }

}
