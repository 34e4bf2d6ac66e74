/*
 * Plain public fields with no logic; Serializable, so a profile can be serialized whole.
 */
package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** The signed-in user's profile. */
public class UserInfo implements Serializable {
    public int id;
    public String tel;
    public String email;
    public String headimag;
    public String nickName;
}
