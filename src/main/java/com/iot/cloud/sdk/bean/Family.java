package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A family (home) of the user. */
public class Family implements Serializable {
    public int fId;
    public String familyName;
    public String familyImage;
    public int isDefault;
    public int fUserId;
}
