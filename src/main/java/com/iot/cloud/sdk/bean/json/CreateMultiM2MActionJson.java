package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** The answer to adding an action. */
public class CreateMultiM2MActionJson implements Serializable {
    public int actionId;
}
