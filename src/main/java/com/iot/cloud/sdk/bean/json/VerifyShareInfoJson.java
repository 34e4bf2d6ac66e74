package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.UserInfo;
import java.io.Serializable;

/** The user a share goes to. */
public class VerifyShareInfoJson implements Serializable {
    public UserInfo info;
}
