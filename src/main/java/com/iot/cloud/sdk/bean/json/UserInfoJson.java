/*
 * Holds the user's profile, which a reply carries under the field info.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.UserInfo;
import java.io.Serializable;

/** The user's profile. */
public class UserInfoJson implements Serializable {
    public UserInfo info;
}
