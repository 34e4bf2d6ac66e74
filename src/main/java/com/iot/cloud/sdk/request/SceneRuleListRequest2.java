/*
 * Fetches the multi-rule list from the same path as MultiM2MRuleListRequest2 but keeps only the
 * rules whose source is 2. parseNetworkResponse filters the decoded list, formats each kept rule
 * and stores it in the private rules list. The wrapping callback passes that list to the caller,
 * or a fresh empty list when the body is null.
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

public class SceneRuleListRequest2 extends ApiRequest<SceneRuleRuleListJson> {
    /**
     * Appended to by every parse and never cleared, so it holds the kept rules from each response
     * this instance has parsed.
     */
    private List<SceneRule> rules = new ArrayList<>();

    public SceneRuleListRequest2(final String url, final ICallback<List<SceneRule>> callback) {
        // The callback is assigned after super because it reads rules, which cannot be used inside
        // the arguments of a super call.
        super(url, null);

        this.mCallback = new ICallback<SceneRuleRuleListJson>() {
            @Override
            public void onSuccess(final SceneRuleRuleListJson realJson) {
                handleResult(realJson);
            }

            public void handleResult(final SceneRuleRuleListJson realJson) {
                if (realJson != null) {
                    callback.onSuccess(rules);

                } else {
                    callback.onSuccess(new ArrayList<SceneRule>());
                }
            }

            @Override
            public void onError(final ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<SceneRuleRuleListJson> getClassType() {
        return SceneRuleRuleListJson.class;
    }

    @Override
    protected Response<ResultJson<SceneRuleRuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<SceneRuleRuleListJson>> result = super.parseNetworkResponse(response);
        SceneRuleRuleListJson data = getResponseData(result);

        if (data != null && data.list != null) {
            for (SceneRule rule : data.list) {
                if (rule != null) {
                    // Example: entries with sources 1, 2 and 2 keep the two source-2 rules, each
                    // formatted after being added; null entries are skipped.
                    if (rule.getSource() == 2) { //场景
                        rules.add(rule);
                        rule.formatResponseData();
                    }
                }
            }
        }

        return result;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/list";
    }
}
