/*
 * Wraps the rule list of a server answer; the list is read under the field name list.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MultiM2MRule;
import java.io.Serializable;
import java.util.List;

/** The user's multi-condition rules. */
public class MultiM2MRuleListJson implements Serializable {
    public List<MultiM2MRule> list;
}
