package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** A rule's new name, as the rename request sends it. */
public class UpdateMM2MRuleNameReqJson implements Serializable {
    public int id;
    public String name;
}
