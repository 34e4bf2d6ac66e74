/*
 * Loads scene rules from the multi-action rule list endpoint, which MultiM2MRuleListRequest also
 * calls, and keeps those with source 2. parseNetworkResponse builds the rules field after the base
 * parse, then drops the entry matching the rule given to the constructor. The replacement
 * mCallback reports rules when the parsed object is non-null, or a new empty list otherwise.
 * Unlike the M2M variant, this leaves the parsed JSON list untouched.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneCondToRule;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.json.SceneCond2RuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class SceneRuleListRequest extends ApiRequest<SceneCond2RuleListJson> {
    /**
     * Filled only during parsing and never cleared.
     */
    private List<SceneCondToRule> rules = new ArrayList<>();
    private final SceneRule rule;

    public SceneRuleListRequest(final String param, final SceneRule rule, final ICallback<List<SceneCondToRule>> callback) {
        super(param, null);
        mCallback = new ICallback<SceneCond2RuleListJson>() {

            @Override
            public void onSuccess(SceneCond2RuleListJson object) {
                if (object != null) {
                    callback.onSuccess(rules);
                } else {
                    callback.onSuccess(new ArrayList<SceneCondToRule>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
        this.rule = rule;
    }

    @Override
    protected Class<SceneCond2RuleListJson> getClassType() {
        return SceneCond2RuleListJson.class;
    }

    @Override
    protected Response<ResultJson<SceneCond2RuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<SceneCond2RuleListJson>> responseResponse = super.parseNetworkResponse(response);
        SceneCond2RuleListJson object = getResponseData(responseResponse);
        if (object != null && object.list != null && object.list.size() > 0) {
            SceneCondToRule del = null;
            // Keeps source 2 entries in list order and remembers the first entry whose ruleId
            // equals rule.ruleId, scanning the whole list. rule must be non-null once
            // the list has entries.
            for (SceneCondToRule r : object.list) {
                if (r != null && r.getSource() == 2) {
                    rules.add(r);
                }
                if (del == null && r != null && r.ruleId == rule.ruleId) {
                    del = r;
                }
            }
            // Removes only the first match, and only if it had source 2. For example, two source 2
            // entries sharing rule.ruleId leave the second one in rules.
            if (del != null && rules.contains(del)) {
                rules.remove(del);
            }
        }
        return responseResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/action/rule/list";
    }
}
