package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MultiM2MCond2Rule;
import java.io.Serializable;
import java.util.List;

/** The rules a condition belongs to. */
public class MultiM2MCond2RuleListJson implements Serializable {
    public List<MultiM2MCond2Rule> list;
}
