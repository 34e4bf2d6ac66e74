/*
 * Fetches groups from "/group/getgroup" and gives the caller the groupInfo list from the parsed
 * GroupListJson.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Group;
import com.iot.cloud.sdk.bean.json.GroupListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class GroupListRequest extends ApiRequest<GroupListJson> {
    /**
     * callback is not declared final, but the anonymous class captures it, so it must stay
     * effectively final and cannot be reassigned in this constructor.
     */
    public GroupListRequest(String pathUrl, ICallback<List<Group>> callback) {
        super(pathUrl, new ICallback<GroupListJson>() {
            @Override
            public void onSuccess(GroupListJson object) {
                handleResult(object);
            }

            private void handleResult(GroupListJson result) {
                // A null parse result is delivered as success with null, so callers must handle a
                // null list.
                if (result != null) {
                    callback.onSuccess(result.groupInfo);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<GroupListJson> getClassType() {
        return GroupListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/group/getgroup";
    }
}
