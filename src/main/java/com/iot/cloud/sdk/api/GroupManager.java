/*
 * Declares the operations on the user's device groups. Each takes a callback and returns a
 * Cancelable. Calls that yield data report through ICallback; the rest report only success or an
 * error through ISDKCallback.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.DevGroupInfo;
import com.iot.cloud.sdk.bean.Group;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import java.util.List;

/** The user's device groups. */
public interface GroupManager {

    Cancelable addGroup(String name, ICallback<Group> callback);

    Cancelable delGroup(int groupId, ISDKCallback callback);

    /**
     * Takes a whole list, so several devices can be placed in one call; each DevGroupInfo pairs a
     * pid with a name.
     */
    Cancelable setDeviceToGroup(List<DevGroupInfo> groups, ISDKCallback callback);

    Cancelable modifyGroupName(int groupId, String groupName, ISDKCallback callback);

    Cancelable getGroupList(ICallback<List<Group>> callback);
}
