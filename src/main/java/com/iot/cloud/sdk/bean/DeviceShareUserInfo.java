package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A user the user shared with lately. */
public class DeviceShareUserInfo implements Serializable {
    public int id;
    public String tel;
    public String email;
    public String nickName;
}
