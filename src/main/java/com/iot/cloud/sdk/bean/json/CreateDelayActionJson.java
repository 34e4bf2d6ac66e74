package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** The answer to adding a delayed action. */
public class CreateDelayActionJson implements Serializable {
    public int actionId;
}
