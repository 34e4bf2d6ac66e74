/*
 * Loads the multi-action M2M rule list and keeps the rules with source 1, leaving out the one that
 * matches the rule given to the constructor. parseNetworkResponse fills the rules field after the
 * base parse. The replacement mCallback reports that list when the parsed object is non-null, or a
 * new empty list otherwise. The matched entry is also removed from the parsed JSON list itself.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MultiM2MCond2Rule;
import com.iot.cloud.sdk.bean.MultiM2MRule;
import com.iot.cloud.sdk.bean.json.MultiM2MCond2RuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class MultiM2MRuleListRequest extends ApiRequest<MultiM2MCond2RuleListJson> {
    /**
     * Filled only during parsing; entries are appended and the list is never cleared.
     */
    private List<MultiM2MCond2Rule> rules = new ArrayList<>();
    /**
     * Its ruleId marks the entry to leave out; it is read only when the response list is
     * non-empty.
     */
    private final MultiM2MRule rule;

    public MultiM2MRuleListRequest(final String param, final MultiM2MRule rule, final ICallback<List<MultiM2MCond2Rule>> callback) {
        super(param, null);
        mCallback = new ICallback<MultiM2MCond2RuleListJson>() {

            @Override
            public void onSuccess(MultiM2MCond2RuleListJson object) {
                if (object != null) {
                    callback.onSuccess(rules);
                } else {
                    callback.onSuccess(new ArrayList<MultiM2MCond2Rule>());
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
    protected Class<MultiM2MCond2RuleListJson> getClassType() {
        return MultiM2MCond2RuleListJson.class;
    }

    @Override
    protected Response<ResultJson<MultiM2MCond2RuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<MultiM2MCond2RuleListJson>> responseResponse = super.parseNetworkResponse(response);
        MultiM2MCond2RuleListJson object = getResponseData(responseResponse);
        if (object != null && object.list != null && object.list.size() > 0) {
            MultiM2MCond2Rule del = null;
            // Keeps source 1 entries in list order, skipping any entry whose ruleId equals
            // rule.ruleId. Every entry is scanned. rule must be non-null once the list has entries.
            for (MultiM2MCond2Rule r : object.list) {
                if (r != null && r.ruleId == rule.ruleId) {
                    del = r;
                    continue;
                }
                if (r != null && r.getSource() == 1) {
                    rules.add(r);
                }
            }
            if (del != null) {
                // Removes the match from the parsed JSON list as well, so later readers of the
                // response data no longer see it. With duplicate ids, del ends up holding only the
                // last match, so only that one is removed here, although all of them were already
                // left out of rules.
                object.list.remove(del);
            }
        }
        return responseResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/action/rule/list";
    }
}
