/*
 * Wraps the group list of a server answer; the list is read under the field name groupInfo.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Group;
import java.io.Serializable;
import java.util.List;

/** The user's device groups. */
public class GroupListJson implements Serializable {
    public List<Group> groupInfo;
}
