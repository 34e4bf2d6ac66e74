package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** The answer to inviting a user to a family. */
public class AddFamilyShareJson implements Serializable {
    public int tUserId;
}
