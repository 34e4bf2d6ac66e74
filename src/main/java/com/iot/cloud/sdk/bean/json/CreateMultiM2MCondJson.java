package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** The answer to adding a condition. */
public class CreateMultiM2MCondJson implements Serializable {
    public int condId;
}
