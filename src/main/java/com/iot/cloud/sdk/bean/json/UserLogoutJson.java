package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** Whether the account is being cancelled. */
public class UserLogoutJson implements Serializable {
    public int status;
}
