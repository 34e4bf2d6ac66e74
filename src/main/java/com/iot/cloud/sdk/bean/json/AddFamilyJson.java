package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** The answer to creating a family. */
public class AddFamilyJson implements Serializable {
    public int fId;
}
